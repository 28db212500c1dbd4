/*
 * Binds StateActivity's three views and its back-button handler to views found by id. The
 * one-argument constructor searches the window's decor view, and the back button gets a debouncing
 * click listener that calls the activity's onClick. Calling unbind releases the views and the
 * listener again.
 */
package com.lorrator.dating.sugar.activity.login.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class StateActivity_ViewBinding implements Unbinder {
  private StateActivity target;

  private View backBtnView;

  @UiThread
  public StateActivity_ViewBinding(StateActivity target) {
    // Uses the decor view as the search root, so any view in the activity's window can be bound.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StateActivity_ViewBinding(final StateActivity target, View source) {
    this.target = target;

    View view;
    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    backBtnView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so onClick is not run twice for one
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StateActivity target = this.target;
    // target is cleared first, so a second unbind call throws instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;
    target.titleTv = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
