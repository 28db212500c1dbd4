/*
 * Binds AnswerAskActivity's fields to views found under a source view, failing fast when a
 * required id is missing or has the wrong type. The four tab views forward clicks to
 * target.onClick through debouncing listeners. Those views are kept in fields so unbind can remove
 * the listeners after clearing every bound field on the target.
 */
package com.lorrator.dating.sugar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class AnswerAskActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private AnswerAskActivity target;

  /**
   * Each retained view lets unbind detach the click listener attached in the constructor.
   */
  private View view2131165943;

  private View view2131165947;

  private View view2131165888;

  private View view2131165902;

  @UiThread
  public AnswerAskActivity_ViewBinding(AnswerAskActivity target) {
    // Binds against the window's decor view, so the layout must already be set. findRequiredView
    // throws when an id cannot be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnswerAskActivity_ViewBinding(final AnswerAskActivity target, View source) {
    this.target = target;

    View view;
    // Kept as a plain View with no cast, since the field is typed View.
    view = Utils.findRequiredView(source, R.id.view_nosugar, "field 'view_nosugar' and method 'onClick'");
    target.view_nosugar = view;
    view2131165943 = view;
    // The debouncing listener collapses rapid repeated clicks before calling target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_sugar, "field 'view_sugar' and method 'onClick'");
    target.view_sugar = view;
    view2131165947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nosugar, "field 'tv_nosugar' and method 'onClick'");
    // castView throws if the found view is not a TextView.
    target.tv_nosugar = Utils.castView(view, R.id.tv_nosugar, "field 'tv_nosugar'", TextView.class);
    view2131165888 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sugar, "field 'tv_sugar' and method 'onClick'");
    target.tv_sugar = Utils.castView(view, R.id.tv_sugar, "field 'tv_sugar'", TextView.class);
    view2131165902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The pager and back button are bound without listeners. Their behavior is set up in the
    // activity itself.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswerAskActivity target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbind.
    target.view_nosugar = null;
    target.view_sugar = null;
    target.tv_nosugar = null;
    target.tv_sugar = null;
    target.mViewPager = null;
    target.mBackBtn = null;

    // Removing the listeners stops them from holding a reference back to the activity.
    view2131165943.setOnClickListener(null);
    view2131165943 = null;
    view2131165947.setOnClickListener(null);
    view2131165947 = null;
    view2131165888.setOnClickListener(null);
    view2131165888 = null;
    view2131165902.setOnClickListener(null);
    view2131165902 = null;
  }
}
