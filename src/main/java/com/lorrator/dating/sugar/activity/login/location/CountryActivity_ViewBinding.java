/*
 * Binds CountryActivity's list, index and status-bar views and its back-button handler from the
 * layout, and clears them again on unbind. Lookups throw when a required id is missing, and unbind
 * may run only once.
 */
package com.lorrator.dating.sugar.activity.login.location;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class CountryActivity_ViewBinding implements Unbinder {
  private CountryActivity target;

  private View view2131165284;

  @UiThread
  public CountryActivity_ViewBinding(CountryActivity target) {
    // The decor view is the root, so views are found anywhere in the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryActivity_ViewBinding(final CountryActivity target, View source) {
    this.target = target;

    View view;
    target.productView = Utils.findRequiredViewAsType(source, R.id.leftrecycler, "field 'productView'", RecyclerView.class);
    target.rightrecycler = Utils.findRequiredViewAsType(source, R.id.rightrecycler, "field 'rightrecycler'", RecyclerView.class);
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165284 = view;
    // Clicks pass through a debouncing listener, so a quick double tap on back reaches onClick
    // once.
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
    CountryActivity target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.productView = null;
    target.rightrecycler = null;
    target.top_view = null;

    // The listener is removed so the back button no longer refers to the activity after unbinding.
    view2131165284.setOnClickListener(null);
    view2131165284 = null;
  }
}
