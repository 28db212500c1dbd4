/*
 * Uses the isLoading flag and the footer together so that only one load request runs at a time.
 * onScrollStateChanged sets both and calls onLoad, and loadComplete clears them. The host must
 * call loadComplete after each load, or no further loads fire.
 */
package com.lorrator.dating.sugar.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView that asks its listener for more rows when scrolling stops at the last row, showing a
 * loading footer until loadComplete.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {
    private final TextView footer;
    private boolean isLoading;
    private ILoadListener listener;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        footer = new TextView(context);
        footer.setText("Loading...");
        footer.setPadding(0, 20, 0, 20);
        footer.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        footer.setVisibility(View.GONE);
        // The footer is added as not selectable and is counted in getCount, so position getCount()
        // - 1 is the footer row itself.
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setInterface(ILoadListener listener) {
        this.listener = listener;
    }

    public void loadComplete() {
        isLoading = false;
        footer.setVisibility(View.GONE);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only an idle scroll state counts, so a fling past the end asks for more just once, when
        // it settles.
        if (scrollState == SCROLL_STATE_IDLE && !isLoading && listener != null
                && getLastVisiblePosition() == getCount() - 1) {
            isLoading = true;
            footer.setVisibility(View.VISIBLE);
            listener.onLoad();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    public interface ILoadListener {
        void onLoad();
    }
}
