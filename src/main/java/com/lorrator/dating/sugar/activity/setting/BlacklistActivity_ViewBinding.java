/*
 * Generated binding that wires BlacklistActivity's annotated fields and its back-button click to
 * views found under a root view. The one-argument constructor uses the window's decor view as that
 * root, and unbind clears the same fields and listener and may run only once.
 */
package com.lorrator.dating.sugar.activity.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class BlacklistActivity_ViewBinding implements Unbinder {
    private BlacklistActivity target;

    private View viewBackBtn;

    @UiThread
    public BlacklistActivity_ViewBinding(BlacklistActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BlacklistActivity_ViewBinding(final BlacklistActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing under source; the quoted text names the
        // field in that error.
        target.button_view = Utils.findRequiredView(source, R.id.button_view, "field 'button_view'");
        target.nolayout = Utils.findRequiredViewAsType(source, R.id.nolayout, "field 'nolayout'",
                RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
        viewBackBtn = view;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding to the activity's
        // onClick.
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
        BlacklistActivity target = this.target;
        // A second unbind fails here instead of touching fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button_view = null;
        target.nolayout = null;

        viewBackBtn.setOnClickListener(null);
        viewBackBtn = null;
    }
}
