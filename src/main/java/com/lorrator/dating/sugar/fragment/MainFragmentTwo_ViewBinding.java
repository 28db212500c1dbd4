/*
 * Binds MainFragmentTwo's refresh layout, grid and empty-state view by id from a given layout. The
 * constructor fails if any of the three views is missing or has the wrong type. unbind() sets
 * those fields back to null and clears the stored target, so any later call throws.
 */
package com.lorrator.dating.sugar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class MainFragmentTwo_ViewBinding implements Unbinder {
  private MainFragmentTwo target;

  @UiThread
  public MainFragmentTwo_ViewBinding(MainFragmentTwo target, View source) {
    this.target = target;

    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.constraint_empty = Utils.findRequiredViewAsType(source, R.id.constraint_empty, "field 'constraint_empty'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFragmentTwo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's view fields are null, so any fragment code that runs later must
    // not dereference them.
    target.refreshlayout = null;
    target.recyclerView = null;
    target.constraint_empty = null;
  }
}
