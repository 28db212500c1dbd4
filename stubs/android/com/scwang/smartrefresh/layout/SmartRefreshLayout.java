// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): a layout around one scrolling
// child; pulling it down at its top refreshes, reaching its end (or pulling it up there) loads more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int barHeight;
    private final int touchSlop;
    private final TextView header;
    private final TextView footer;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableLoadMore = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;
    private int dragDir; // 1 pulling down, -1 pulling up
    // The end of a RecyclerView loads more once, until it is left or the item count changes.
    private boolean leftEnd = true;
    private int loadedCount = -1;
    private final Runnable hideFooter = new Runnable() {
        @Override
        public void run() {
            if (!loading) {
                footer.setVisibility(GONE);
                if (!refreshing) {
                    moveContent(0);
                }
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        barHeight = (int) (48 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are plain TextViews made here, while SmartRefreshLayout uses
        // RefreshHeader and RefreshFooter views taken from its XML children or its default
        // creators.
        header = addBar(context, Gravity.TOP);
        footer = addBar(context, Gravity.BOTTOM);
    }

    private TextView addBar(Context context, int gravity) {
        TextView bar = new TextView(context);
        bar.setGravity(Gravity.CENTER);
        bar.setTextSize(13);
        bar.setVisibility(GONE);
        super.addView(bar, -1, new LayoutParams(LayoutParams.MATCH_PARENT, barHeight, gravity));
        return bar;
    }

    /**
     * The first child added becomes the content whatever it is, so a header or footer given in XML
     * would be taken as content; SmartRefreshLayout sorts its children into header, content and
     * footer.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (content != null) {
            return;
        }
        content = child;
        if (child instanceof RecyclerView) {
            ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView rv, int dx, int dy) {
                    checkEnd(rv);
                }

                @Override
                public void onScrollStateChanged(RecyclerView rv, int newState) {
                    checkEnd(rv);
                }
            });
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        showRefreshing();
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                } else {
                    // With no refresh listener the refresh ends at once here; SmartRefreshLayout
                    // ends it only after a delay.
                    finishRefresh();
                }
            }
        });
        return true;
    }

    @Override
    public RefreshLayout finishRefresh() {
        if (refreshing) {
            refreshing = false;
            header.setVisibility(GONE);
            moveContent(0);
        }
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore() {
        if (loading) {
            loading = false;
            footer.setText(ClassicsFooter.REFRESH_FOOTER_FINISH);
            postDelayed(hideFooter, 400);
        }
        return this;
    }

    private void showRefreshing() {
        refreshing = true;
        leftEnd = true;
        removeCallbacks(hideFooter);
        footer.setVisibility(GONE);
        header.setText("Refreshing...");
        header.setVisibility(VISIBLE);
        moveContent(barHeight);
    }

    private boolean canLoadMore() {
        return enableLoadMore && loadMoreListener != null && !refreshing && !loading;
    }

    private void startLoadMore(int itemCount) {
        loading = true;
        leftEnd = false;
        loadedCount = itemCount;
        removeCallbacks(hideFooter);
        footer.setText(ClassicsFooter.REFRESH_FOOTER_LOADING);
        footer.setVisibility(VISIBLE);
        moveContent(-barHeight);
        loadMoreListener.onLoadMore(this);
    }

    private void checkEnd(RecyclerView rv) {
        if (rv.canScrollVertically(1)) {
            leftEnd = true;
            return;
        }
        int count = itemCount();
        // A list shorter than the screen is not "scrolled to its end"; pulling it up loads more.
        if (canLoadMore() && rv.canScrollVertically(-1) && (leftEnd || count != loadedCount)) {
            startLoadMore(count);
        }
    }

    private int itemCount() {
        RecyclerView.Adapter adapter =
                content instanceof RecyclerView ? ((RecyclerView) content).getAdapter() : null;
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /**
     * Content and bars jump straight into place here, while SmartRefreshLayout animates the
     * header, footer and content in and out.
     */
    private void moveContent(float y) {
        if (content != null) {
            content.setTranslationY(y);
        }
    }

    private int direction(float dy) {
        if (dy > touchSlop && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -touchSlop && canLoadMore() && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return false;
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragDir = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            dragDir = direction(ev.getY() - downY);
        }
        return dragDir != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (content == null || refreshing || loading) {
            return false;
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragDir = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragDir == 0) {
                    dragDir = direction(dy);
                }
                if (dragDir != 0) {
                    float y = dragDir > 0 ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                    boolean past = Math.abs(y) >= barHeight;
                    TextView bar = dragDir > 0 ? header : footer;
                    bar.setText(dragDir > 0 ? (past ? "Release to refresh" : "Pull down to refresh")
                            : (past ? "Release to load more" : "Pull up to load more"));
                    bar.setVisibility(VISIBLE);
                    moveContent(y);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP
                        && Math.abs(content.getTranslationY()) >= barHeight;
                int dir = dragDir;
                dragDir = 0;
                if (release && dir > 0) {
                    showRefreshing();
                    refreshListener.onRefresh(this);
                } else if (release && dir < 0 && canLoadMore()) {
                    startLoadMore(itemCount());
                } else {
                    header.setVisibility(GONE);
                    footer.setVisibility(GONE);
                    moveContent(0);
                }
                break;
        }
        return true;
    }
}
