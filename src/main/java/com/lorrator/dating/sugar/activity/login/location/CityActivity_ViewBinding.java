/*
 * Connects CityActivity's annotated fields and back-button handler to views in its layout, and
 * undoes this on unbind. The constructor stores each required view into the activity and routes
 * backBtn clicks to onClick; unbind clears the same fields and the listener.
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

public class CityActivity_ViewBinding implements Unbinder {
  private CityActivity target;

  private View view2131165284;

  @UiThread
  public CityActivity_ViewBinding(CityActivity target) {
    // Uses the window's decor view as the root, so views are searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CityActivity_ViewBinding(final CityActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, so a layout mismatch
    // shows up at bind time.
    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.titleTv, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165284 = view;
    // The debouncing listener ignores clicks that arrive too soon after the previous one, so a
    // fast double tap reaches onClick once.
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
    CityActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;
    target.titleTv = null;

    view2131165284.setOnClickListener(null);
    view2131165284 = null;
  }
}
