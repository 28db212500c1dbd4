/*
 * Shows a SelectorDataBean as a titled RecyclerView in a dialog. The adapter reports taps back
 * here: a single pick goes straight to the listener, while a multiple-choice tap flips that item's
 * checked flag and redraws its row. Cancel and OK only notify the listener and never dismiss the
 * dialog, so closing it is left to the listener.
 */
package com.lorrator.dating.sugar.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.bean.user.SelectorDataBean;
import com.lorrator.dating.sugar.dialog.checkdialog.DialogSelectorAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled list to pick from: type 1 answers the picked index at once, type 2 lets items be
 * checked and answers their names on OK.
 */
public class DialogSelector extends Dialog implements DialogSelectorAdapter.OnItemClickListener {
    /**
     * The OK handler and the toggle read the same info list that the adapter shows, so a flag
     * flipped here appears in both.
     */
    private final SelectorDataBean mBean;
    private final DialogSelectorAdapter mAdapter;
    private OnSelectorListener mListener;

    public DialogSelector(Context context, SelectorDataBean bean) {
        super(context, R.style.custom_dialog);
        mBean = bean;
        setContentView(R.layout.dialog_selector);
        ((TextView) findViewById(R.id.selector_title)).setText(bean.getTitle());
        RecyclerView list = findViewById(R.id.selector_list);
        list.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new DialogSelectorAdapter(context, bean);
        mAdapter.setOnItemClick(this);
        list.setAdapter(mAdapter);
        findViewById(R.id.selector_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is read when the click happens, so setSelectorListener must be called
                // before any button or item is used.
                mListener.cancel();
            }
        });
        View ok = findViewById(R.id.selector_ok);
        // OK is shown only for type 2; type 1 answers on tap and needs no confirmation.
        ok.setVisibility(bean.getType() == 2 ? View.VISIBLE : View.GONE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With items A, B and C where A and C are checked, the listener gets [A, C] in
                // list order; with none checked it gets an empty list.
                List<String> names = new ArrayList<>();
                for (SelectorDataBean.InfoBean info : mBean.getInfo()) {
                    if (info.isChecked()) {
                        names.add(info.getName());
                    }
                }
                mListener.getSelectorDatas(names);
            }
        });
    }

    public void setSelectorListener(OnSelectorListener listener) {
        mListener = listener;
    }

    @Override
    public void onItemClickCallBack(int position) {
        mListener.getSelectorData(position);
    }

    @Override
    public void onMultipleItemCallBack(int position) {
        SelectorDataBean.InfoBean info = mBean.getInfo().get(position);
        info.setChecked(!info.isChecked());
        // Redraws only the tapped row so its new checked state shows.
        mAdapter.notifyItemChanged(position);
    }

    public interface OnSelectorListener {
        void getSelectorData(int position);

        void getSelectorDatas(List<String> data);

        void cancel();
    }
}
