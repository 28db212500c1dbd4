/*
 * Binds SplashActivity1's views: it finds bottom_view and the sign-up and sign-in buttons under
 * the given root view, and sends clicks on both buttons to the activity's single onClick through a
 * debounced listener. unbind undoes this and may run only once.
 */
package com.lorrator.dating.sugar.activity.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class SplashActivity1_ViewBinding implements Unbinder {
  private SplashActivity1 target;

  /**
   * Keeps the sign-up button so unbind can detach its listener. The sibling field below does the
   * same for the sign-in button.
   */
  private View view2131165800;

  private View view2131165798;

  @UiThread
  public SplashActivity1_ViewBinding(SplashActivity1 target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity1_ViewBinding(final SplashActivity1 target, View source) {
    this.target = target;

    View view;
    target.bottom_view = Utils.findRequiredView(source, R.id.bottom_view, "field 'bottom_view'");
    view = Utils.findRequiredView(source, R.id.signupBtn, "method 'onClick'");
    view2131165800 = view;
    // DebouncingOnClickListener drops rapid repeat taps before calling doClick, and both buttons
    // share the activity's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.signinBtn, "method 'onClick'");
    view2131165798 = view;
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
    SplashActivity1 target = this.target;
    // A second unbind fails here, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottom_view = null;

    view2131165800.setOnClickListener(null);
    view2131165800 = null;
    view2131165798.setOnClickListener(null);
    view2131165798 = null;
  }
}
