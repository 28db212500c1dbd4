/*
 * Connects a MainActivity to the views in its layout. The constructor looks up each view by id and
 * stores it in the matching activity field, cast to a specific type where that field needs one.
 * For each clickable view it also attaches a listener that forwards to target.onClick, and keeps
 * the view in a private field of this binder. unbind() reverses all of this: it nulls the activity
 * fields, detaches every listener and drops the kept views. It may run only once, and only after
 * the constructor has finished.
 */
package com.lorrator.dating.sugar.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.view.DoubleSlideSeekBar;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Implements Unbinder so the owner can release every view reference and click listener through one
 * unbind() call when the activity's views go away.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set to null in unbind(), and a null here is how a second
   * unbind() call is detected.
   */
  private MainActivity target;

  /**
   * Each View field from here down holds one clickable view found in the constructor. It is kept
   * only so unbind() can clear that view's listener, and nothing else in this class reads it. This
   * one holds tv_city.
   */
  private View view2131165868;

  /**
   * Holds view_city for listener removal in unbind().
   */
  private View view2131165936;

  /**
   * Holds tv_states for listener removal in unbind().
   */
  private View view2131165901;

  /**
   * Holds view_states for listener removal in unbind().
   */
  private View view2131165946;

  /**
   * Holds tv_country for listener removal in unbind().
   */
  private View view2131165870;

  /**
   * Holds view_country for listener removal in unbind().
   */
  private View view2131165937;

  /**
   * Holds imgsrc for listener removal in unbind().
   */
  private View view2131165490;

  /**
   * Holds left_img for listener removal in unbind().
   */
  private View view2131165555;

  /**
   * Holds guest_rl, which is bound to mGuestRl, for listener removal in unbind().
   */
  private View view2131165454;

  /**
   * Holds likes_rl, which is bound to mLikesRl, for listener removal in unbind().
   */
  private View view2131165564;

  /**
   * Holds iv_filter for listener removal in unbind().
   */
  private View view2131165529;

  /**
   * Holds tv_female for listener removal in unbind().
   */
  private View view2131165874;

  /**
   * Holds tv_male for listener removal in unbind().
   */
  private View view2131165881;

  /**
   * Holds tv_all for listener removal in unbind().
   */
  private View view2131165858;

  /**
   * Holds tv_save for listener removal in unbind().
   */
  private View view2131165896;

  /**
   * Holds view_anywhere for listener removal in unbind().
   */
  private View view2131165932;

  /**
   * Holds view_other for listener removal in unbind().
   */
  private View view2131165944;

  /**
   * Holds tv_nosugar for listener removal in unbind().
   */
  private View view2131165888;

  /**
   * Holds tv_sugar for listener removal in unbind().
   */
  private View view2131165902;

  /**
   * Holds tv_anywhere for listener removal in unbind().
   */
  private View view2131165859;

  /**
   * Holds tv_other for listener removal in unbind().
   */
  private View view2131165890;

  /**
   * Holds tv_sel_country for listener removal in unbind().
   */
  private View view2131165898;

  /**
   * Holds tv_sel_states for listener removal in unbind().
   */
  private View view2131165899;

  /**
   * Holds tv_sel_city for listener removal in unbind().
   */
  private View view2131165897;

  /**
   * Holds editprofileBtn, which has a listener but no activity field, so this is the only
   * reference to it.
   */
  private View view2131165409;

  /**
   * Holds messageBtn, which is listener-only, like editprofileBtn.
   */
  private View view2131165604;

  /**
   * Holds wink_rl, which is listener-only.
   */
  private View view2131165958;

  /**
   * Holds luxyBtn, which is listener-only.
   */
  private View view2131165597;

  /**
   * Holds upgradeBtn, which is listener-only.
   */
  private View view2131165922;

  /**
   * Holds countBtn, which is listener-only.
   */
  private View view2131165359;

  /**
   * Holds settingBtn, which is listener-only and the last view whose listener unbind() clears.
   */
  private View view2131165780;

  /**
   * Searches the whole activity window by using its decor view as the root. The content view must
   * already be set, because every lookup below is required and a missing view stops binding with
   * an exception.
   */
  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against the given source view. Any view the activity fields need must sit under source,
   * or binding stops at the first missing id.
   */
  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    // A reused temporary that holds the current lookup between finding a view, storing it and
    // attaching its listener.
    View view;
    // The description string only feeds the exception message when the id is not found. It names
    // both the field and the onClick method that depend on this view.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tv_city' and method 'onClick'");
    // castView checks the view is a TextView before the assignment, so a layout change to another
    // widget type fails here with a clear message rather than later.
    target.tv_city = Utils.castView(view, R.id.tv_city, "field 'tv_city'", TextView.class);
    // Kept so unbind() can clear this listener. Without it, the view would keep a listener that
    // still points at the activity.
    view2131165868 = view;
    // The library's debouncing listener drops further clicks until it re-enables clicking after
    // this one is handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards the clicked view itself, so MainActivity's single onClick can
        // tell the sources apart.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_city, "field 'view_city' and method 'onClick'");
    // view_city is a plain View field, so no cast is needed and any widget type is accepted.
    target.view_city = view;
    view2131165936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_states, "field 'tv_states' and method 'onClick'");
    target.tv_states = Utils.castView(view, R.id.tv_states, "field 'tv_states'", TextView.class);
    view2131165901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_states, "field 'view_states' and method 'onClick'");
    target.view_states = view;
    view2131165946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_country, "field 'tv_country' and method 'onClick'");
    target.tv_country = Utils.castView(view, R.id.tv_country, "field 'tv_country'", TextView.class);
    view2131165870 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_country, "field 'view_country' and method 'onClick'");
    target.view_country = view;
    view2131165937 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // drawer_layout gets no listener, so it is found and type-checked in one call and not kept
    // here.
    target.drawer_layout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawer_layout'", DrawerLayout.class);
    view = Utils.findRequiredView(source, R.id.imgsrc, "field 'imgsrc' and method 'onClick'");
    // RoundedImageView comes from an external library, and the cast fails if the layout uses a
    // plain ImageView for this id.
    target.imgsrc = Utils.castView(view, R.id.imgsrc, "field 'imgsrc'", RoundedImageView.class);
    view2131165490 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_img, "field 'left_img' and method 'onClick'");
    target.left_img = Utils.castView(view, R.id.left_img, "field 'left_img'", RoundedImageView.class);
    view2131165555 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These seven TextViews are display-only. They are bound with the type check but no listener,
    // so unbind() only nulls them on the activity.
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nickNameTv, "field 'nickNameTv'", TextView.class);
    target.editprofileTv = Utils.findRequiredViewAsType(source, R.id.editprofileTv, "field 'editprofileTv'", TextView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
    target.luxyTv = Utils.findRequiredViewAsType(source, R.id.luxyTv, "field 'luxyTv'", TextView.class);
    target.upgradeTv = Utils.findRequiredViewAsType(source, R.id.upgradeTv, "field 'upgradeTv'", TextView.class);
    target.countTv = Utils.findRequiredViewAsType(source, R.id.countTv, "field 'countTv'", TextView.class);
    target.settingTv = Utils.findRequiredViewAsType(source, R.id.settingTv, "field 'settingTv'", TextView.class);
    // The activity field is named mGuestRl while the layout id is guest_rl. The message text uses
    // the field name, which is what a maintainer would search for.
    view = Utils.findRequiredView(source, R.id.guest_rl, "field 'mGuestRl' and method 'onClick'");
    target.mGuestRl = Utils.castView(view, R.id.guest_rl, "field 'mGuestRl'", RelativeLayout.class);
    view2131165454 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.likes_rl, "field 'mLikesRl' and method 'onClick'");
    target.mLikesRl = Utils.castView(view, R.id.likes_rl, "field 'mLikesRl'", RelativeLayout.class);
    view2131165564 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The ViewPager is bound for the activity to drive. It has no click handling here.
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'iv_filter' and method 'onClick'");
    target.iv_filter = Utils.castView(view, R.id.iv_filter, "field 'iv_filter'", ImageView.class);
    view2131165529 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // age_rank must be the app's DoubleSlideSeekBar, and the type check fails if the layout
    // declares any other class for this id.
    target.age_rank = Utils.findRequiredViewAsType(source, R.id.age_rank, "field 'age_rank'", DoubleSlideSeekBar.class);
    // ll_genders is a LinearLayout container with no listener. Its children tv_female, tv_male and
    // tv_all are bound separately below, each with its own listener.
    target.ll_genders = Utils.findRequiredViewAsType(source, R.id.ll_genders, "field 'll_genders'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tv_female' and method 'onClick'");
    target.tv_female = Utils.castView(view, R.id.tv_female, "field 'tv_female'", TextView.class);
    view2131165874 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tv_male' and method 'onClick'");
    target.tv_male = Utils.castView(view, R.id.tv_male, "field 'tv_male'", TextView.class);
    view2131165881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onClick'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131165858 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClick'");
    target.tv_save = Utils.castView(view, R.id.tv_save, "field 'tv_save'", TextView.class);
    view2131165896 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_anywhere, "field 'view_anywhere' and method 'onClick'");
    target.view_anywhere = view;
    view2131165932 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_other, "field 'view_other' and method 'onClick'");
    target.view_other = view;
    view2131165944 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_nosugar and view_sugar are untyped and not clickable, unlike their tv_ counterparts
    // bound next.
    target.view_nosugar = Utils.findRequiredView(source, R.id.view_nosugar, "field 'view_nosugar'");
    target.view_sugar = Utils.findRequiredView(source, R.id.view_sugar, "field 'view_sugar'");
    view = Utils.findRequiredView(source, R.id.tv_nosugar, "field 'tv_nosugar' and method 'onClick'");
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
    view = Utils.findRequiredView(source, R.id.tv_anywhere, "field 'tv_anywhere' and method 'onClick'");
    target.tv_anywhere = Utils.castView(view, R.id.tv_anywhere, "field 'tv_anywhere'", TextView.class);
    view2131165859 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other, "field 'tv_other' and method 'onClick'");
    target.tv_other = Utils.castView(view, R.id.tv_other, "field 'tv_other'", TextView.class);
    view2131165890 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // view_gray_bg is bound as a plain View with no listener.
    target.view_gray_bg = Utils.findRequiredView(source, R.id.view_gray_bg, "field 'view_gray_bg'");
    // The three tv_sel_ views are bound in country, states, city order, each with its own
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_sel_country, "field 'tv_sel_country' and method 'onClick'");
    target.tv_sel_country = Utils.castView(view, R.id.tv_sel_country, "field 'tv_sel_country'", TextView.class);
    view2131165898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_states, "field 'tv_sel_states' and method 'onClick'");
    target.tv_sel_states = Utils.castView(view, R.id.tv_sel_states, "field 'tv_sel_states'", TextView.class);
    view2131165899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sel_city, "field 'tv_sel_city' and method 'onClick'");
    target.tv_sel_city = Utils.castView(view, R.id.tv_sel_city, "field 'tv_sel_city'", TextView.class);
    view2131165897 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This run of lookups, through diandianimg, binds display-only views and count labels. None of
    // them gets a listener, so none is kept in a binder field.
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    target.bottom_view_left = Utils.findRequiredView(source, R.id.bottom_view_left, "field 'bottom_view_left'");
    target.gold_img = Utils.findRequiredViewAsType(source, R.id.gold_img, "field 'gold_img'", ImageView.class);
    target.messagelayout = Utils.findRequiredViewAsType(source, R.id.messagelayout, "field 'messagelayout'", RelativeLayout.class);
    target.leftmessagetv = Utils.findRequiredViewAsType(source, R.id.leftmessagetv, "field 'leftmessagetv'", TextView.class);
    target.mTvCenterTitle = Utils.findRequiredViewAsType(source, R.id.tv_center_title, "field 'mTvCenterTitle'", TextView.class);
    target.mLlCenterTop = Utils.findRequiredView(source, R.id.ll_center_top, "field 'mLlCenterTop'");
    target.leftfiandian = Utils.findRequiredViewAsType(source, R.id.leftfiandian, "field 'leftfiandian'", ImageView.class);
    target.gust_num_layout = Utils.findRequiredViewAsType(source, R.id.gust_num_layout, "field 'gust_num_layout'", RelativeLayout.class);
    target.gust_num_tv = Utils.findRequiredViewAsType(source, R.id.gust_num_tv, "field 'gust_num_tv'", TextView.class);
    target.likes_num_layout = Utils.findRequiredViewAsType(source, R.id.likes_num_layout, "field 'likes_num_layout'", RelativeLayout.class);
    target.likes_num_tv = Utils.findRequiredViewAsType(source, R.id.likes_num_tv, "field 'likes_num_tv'", TextView.class);
    target.wink_num_layout = Utils.findRequiredViewAsType(source, R.id.wink_num_layout, "field 'wink_num_layout'", RelativeLayout.class);
    target.wink_num_tv = Utils.findRequiredViewAsType(source, R.id.wink_num_tv, "field 'wink_num_tv'", TextView.class);
    target.diandianimg = Utils.findRequiredViewAsType(source, R.id.diandianimg, "field 'diandianimg'", ImageView.class);
    // editprofileBtn has no activity field, so the view is neither cast nor assigned to target.
    // The message mentions only the method that needs it.
    view = Utils.findRequiredView(source, R.id.editprofileBtn, "method 'onClick'");
    view2131165409 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // messageBtn, like the remaining buttons, exists here only as a click source forwarded to
    // onClick.
    view = Utils.findRequiredView(source, R.id.messageBtn, "method 'onClick'");
    view2131165604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // wink_rl is clickable, while wink_num_layout and wink_num_tv above are only displayed.
    view = Utils.findRequiredView(source, R.id.wink_rl, "method 'onClick'");
    view2131165958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // luxyBtn is listener-only, forwarded to onClick like the buttons around it.
    view = Utils.findRequiredView(source, R.id.luxyBtn, "method 'onClick'");
    view2131165597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // upgradeBtn is listener-only, forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.upgradeBtn, "method 'onClick'");
    view2131165922 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // countBtn is listener-only, forwarded to onClick.
    view = Utils.findRequiredView(source, R.id.countBtn, "method 'onClick'");
    view2131165359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // settingBtn is the last lookup. If any earlier required lookup threw, none of the steps after
    // it ran.
    view = Utils.findRequiredView(source, R.id.settingBtn, "method 'onClick'");
    view2131165780 = view;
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
    // Reads target into a local, because the field is cleared before the activity's fields are
    // nulled.
    MainActivity target = this.target;
    // A second call finds target already null and throws, so unbind() is not idempotent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks the binder as used even if a later step throws.
    this.target = null;

    // Nulling every bound field stops the activity from reaching views after unbind(). Any code
    // that reads these fields afterwards sees null.
    target.tv_city = null;
    target.view_city = null;
    target.tv_states = null;
    target.view_states = null;
    target.tv_country = null;
    target.view_country = null;
    target.drawer_layout = null;
    target.imgsrc = null;
    target.left_img = null;
    target.nickNameTv = null;
    target.editprofileTv = null;
    target.messageTv = null;
    target.luxyTv = null;
    target.upgradeTv = null;
    target.countTv = null;
    target.settingTv = null;
    target.mGuestRl = null;
    target.mLikesRl = null;
    target.viewpager = null;
    target.iv_filter = null;
    target.age_rank = null;
    target.ll_genders = null;
    target.tv_female = null;
    target.tv_male = null;
    target.tv_all = null;
    target.tv_save = null;
    target.view_anywhere = null;
    target.view_other = null;
    target.view_nosugar = null;
    target.view_sugar = null;
    target.tv_nosugar = null;
    target.tv_sugar = null;
    target.tv_anywhere = null;
    target.tv_other = null;
    target.view_gray_bg = null;
    target.tv_sel_country = null;
    target.tv_sel_states = null;
    target.tv_sel_city = null;
    target.bottom_view = null;
    target.bottom_view_left = null;
    target.gold_img = null;
    target.messagelayout = null;
    target.leftmessagetv = null;
    target.mTvCenterTitle = null;
    target.mLlCenterTop = null;
    target.leftfiandian = null;
    target.gust_num_layout = null;
    target.gust_num_tv = null;
    target.likes_num_layout = null;
    target.likes_num_tv = null;
    target.wink_num_layout = null;
    target.wink_num_tv = null;
    target.diandianimg = null;

    // The anonymous listeners capture target, so removing them cuts the path from each view back
    // to the activity. The binder's own reference is then dropped.
    view2131165868.setOnClickListener(null);
    view2131165868 = null;
    view2131165936.setOnClickListener(null);
    view2131165936 = null;
    view2131165901.setOnClickListener(null);
    view2131165901 = null;
    view2131165946.setOnClickListener(null);
    view2131165946 = null;
    view2131165870.setOnClickListener(null);
    view2131165870 = null;
    view2131165937.setOnClickListener(null);
    view2131165937 = null;
    view2131165490.setOnClickListener(null);
    view2131165490 = null;
    view2131165555.setOnClickListener(null);
    view2131165555 = null;
    view2131165454.setOnClickListener(null);
    view2131165454 = null;
    view2131165564.setOnClickListener(null);
    view2131165564 = null;
    view2131165529.setOnClickListener(null);
    view2131165529 = null;
    view2131165874.setOnClickListener(null);
    view2131165874 = null;
    view2131165881.setOnClickListener(null);
    view2131165881 = null;
    view2131165858.setOnClickListener(null);
    view2131165858 = null;
    view2131165896.setOnClickListener(null);
    view2131165896 = null;
    view2131165932.setOnClickListener(null);
    view2131165932 = null;
    view2131165944.setOnClickListener(null);
    view2131165944 = null;
    view2131165888.setOnClickListener(null);
    view2131165888 = null;
    view2131165902.setOnClickListener(null);
    view2131165902 = null;
    view2131165859.setOnClickListener(null);
    view2131165859 = null;
    view2131165890.setOnClickListener(null);
    view2131165890 = null;
    view2131165898.setOnClickListener(null);
    view2131165898 = null;
    view2131165899.setOnClickListener(null);
    view2131165899 = null;
    view2131165897.setOnClickListener(null);
    view2131165897 = null;
    view2131165409.setOnClickListener(null);
    view2131165409 = null;
    view2131165604.setOnClickListener(null);
    view2131165604 = null;
    view2131165958.setOnClickListener(null);
    view2131165958 = null;
    view2131165597.setOnClickListener(null);
    view2131165597 = null;
    view2131165922.setOnClickListener(null);
    view2131165922 = null;
    view2131165359.setOnClickListener(null);
    view2131165359 = null;
    view2131165780.setOnClickListener(null);
    view2131165780 = null;
  }
}
