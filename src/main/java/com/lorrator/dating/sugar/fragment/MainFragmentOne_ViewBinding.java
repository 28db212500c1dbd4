/*
 * Binds MainFragmentOne's three view fields and its onViewClicked handler to views in a given
 * layout. unbind() reverses this. The constructor looks each view up by id and fails if one is
 * missing or has the wrong type. It installs listeners on the two clickable views that forward to
 * the fragment, and keeps those views so unbind() can detach the listeners later. Only the first
 * unbind() succeeds; any later call throws.
 */
package com.lorrator.dating.sugar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainFragmentOne_ViewBinding implements Unbinder {
  private MainFragmentOne target;

  /**
   * Kept only so unbind() can remove the click listener from this view.
   */
  private View tvText2View;

  private View tvBtnGoFiltersView;

  @UiThread
  public MainFragmentOne_ViewBinding(final MainFragmentOne target, View source) {
    this.target = target;

    View view;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshlayout'", SmartRefreshLayout.class);
    target.constraint_empty = Utils.findRequiredViewAsType(source, R.id.constraint_empty, "field 'constraint_empty'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_text2, "method 'onViewClicked'");
    tvText2View = view;
    // Butter Knife's debouncing listener drops clicks that arrive in quick succession after one
    // has just been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_btn_go_filters, "method 'onViewClicked'");
    tvBtnGoFiltersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentOne target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind() throw at the check above.
    this.target = null;

    target.recyclerview = null;
    target.refreshlayout = null;
    target.constraint_empty = null;

    // Removing the listener drops the view's reference to the fragment through the anonymous
    // listener.
    tvText2View.setOnClickListener(null);
    tvText2View = null;
    tvBtnGoFiltersView.setOnClickListener(null);
    tvBtnGoFiltersView = null;
  }
}
