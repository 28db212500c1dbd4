/*
 * Generated binding that connects FeedBackActivity's four annotated view fields and its three
 * buttons to views found under a root view. Each button gets a debouncing listener that passes the
 * tapped view to the activity's onClick, which tells the buttons apart by id. unbind undoes this
 * wiring by nulling the fields, detaching the listeners and marking the binding used, so it may be
 * called only once.
 */
package com.lorrator.dating.sugar.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners later.
     */
    private View viewBackBtn;
    private View viewSendBtn;
    private View viewSendBtn1;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        // With only the activity given, lookups start from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        // A missing id or a view of another class fails here at bind time, and the quoted text
        // names the field in the error.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.feedback_recycler, "field 'recyclerView'",
                RecyclerView.class);
        target.topview = Utils.findRequiredView(source, R.id.top_view, "field 'topview'");
        target.contentTv = Utils.findRequiredViewAsType(source, R.id.contentTv, "field 'contentTv'",
                EditText.class);
        target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        viewBackBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendBtn, "method 'onClick'");
        viewSendBtn = view;
        // Debouncing drops rapid repeat taps, so a quick double tap does not call send twice in a
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sendBtn1, "method 'onClick'");
        viewSendBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // Reuse after unbind fails at once instead of writing null into an activity already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.topview = null;
        target.contentTv = null;
        target.bottom_view = null;

        // Detaching the listeners drops their references to the activity.
        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
        viewSendBtn.setOnClickListener(null);
        viewSendBtn = null;
        viewSendBtn1.setOnClickListener(null);
        viewSendBtn1 = null;
    }
}
