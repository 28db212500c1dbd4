/*
 * Binds PaymentActivity's annotated view fields to views found by id and connects the back and
 * three buy buttons to its onClick. The constructor fills the fields and installs the listeners;
 * unbind clears the fields and listeners and can run only once.
 */
package com.lorrator.dating.sugar.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already cleared.
   */
  private PaymentActivity target;

  /**
   * The button views are kept so unbind can remove their listeners.
   */
  private View backBtnView;

  private View buyBtn1View;

  private View buyBtn2View;

  private View buyBtn3View;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    // The search runs in the window's decor view, so any view in the content layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an exception that names the field from this string.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    target.mDotsContainer = Utils.findRequiredViewAsType(source, R.id.dots_container, "field 'mDotsContainer'", LinearLayout.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", ConstraintLayout.class);
    target.mLightDot = Utils.findRequiredViewAsType(source, R.id.light_dot, "field 'mLightDot'", ImageView.class);
    target.mPriceTv1 = Utils.findRequiredViewAsType(source, R.id.price_tv1, "field 'mPriceTv1'", TextView.class);
    target.mPriceTv2 = Utils.findRequiredViewAsType(source, R.id.price_tv2, "field 'mPriceTv2'", TextView.class);
    target.mPriceTv3 = Utils.findRequiredViewAsType(source, R.id.price_tv3, "field 'mPriceTv3'", TextView.class);
    target.mSaveTv1 = Utils.findRequiredViewAsType(source, R.id.save_tv1, "field 'mSaveTv1'", TextView.class);
    target.mSaveTv2 = Utils.findRequiredViewAsType(source, R.id.save_tv2, "field 'mSaveTv2'", TextView.class);
    target.mSaveTv3 = Utils.findRequiredViewAsType(source, R.id.save_tv3, "field 'mSaveTv3'", TextView.class);
    // Each button uses a debouncing listener that drops rapid repeat clicks. All four forward to
    // the same onClick, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.back_btn, "method 'onClick'");
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn1, "method 'onClick'");
    buyBtn1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn2, "method 'onClick'");
    buyBtn2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buy_btn3, "method 'onClick'");
    buyBtn3View = view;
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
    PaymentActivity target = this.target;
    // A second call fails here instead of clearing bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mDotsContainer = null;
    target.mContent = null;
    target.mLightDot = null;
    target.mPriceTv1 = null;
    target.mPriceTv2 = null;
    target.mPriceTv3 = null;
    target.mSaveTv1 = null;
    target.mSaveTv2 = null;
    target.mSaveTv3 = null;

    // Removing the listeners keeps the views from holding a reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
    buyBtn1View.setOnClickListener(null);
    buyBtn1View = null;
    buyBtn2View.setOnClickListener(null);
    buyBtn2View = null;
    buyBtn3View.setOnClickListener(null);
    buyBtn3View = null;
  }
}
