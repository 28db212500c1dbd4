/*
 * Binds LuxuryFragment's list and refresh-layout fields to views in a given view hierarchy, and
 * unbind() clears them again. The constructor fails if either id is missing or has the wrong type.
 */
package com.lorrator.dating.sugar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LuxuryFragment_ViewBinding implements Unbinder {
  private LuxuryFragment target;

  @UiThread
  public LuxuryFragment_ViewBinding(LuxuryFragment target, View source) {
    this.target = target;

    target.mRvLuxury = Utils.findRequiredViewAsType(source, R.id.rv_luxury, "field 'mRvLuxury'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled first, so only the first call succeeds and any
    // later call throws.
    LuxuryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvLuxury = null;
    target.mRefreshLayout = null;
  }
}
