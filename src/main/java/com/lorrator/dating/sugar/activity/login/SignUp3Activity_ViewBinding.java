/*
 * Binds SignUp3Activity's views and clicks. The two-argument constructor finds userimg, loginBtn,
 * top_view and backBtn under the given root view. It assigns the first three to the activity's
 * fields and sends clicks on userimg, loginBtn and backBtn to the activity's onClick. unbind
 * undoes this once.
 */
package com.lorrator.dating.sugar.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignUp3Activity_ViewBinding implements Unbinder {
  private SignUp3Activity target;

  private View view2131165929;

  private View view2131165590;

  private View view2131165284;

  @UiThread
  public SignUp3Activity_ViewBinding(SignUp3Activity target) {
    // Uses the window's decor view as the root for all view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp3Activity_ViewBinding(final SignUp3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found, using the description string to name the
    // field and method.
    view = Utils.findRequiredView(source, R.id.userimg, "field 'userimg' and method 'onClick'");
    target.userimg = Utils.castView(view, R.id.userimg, "field 'userimg'", RoundedImageView.class);
    view2131165929 = view;
    // The debouncing listener drops a repeat tap that arrives right after the first, so one tap
    // does not start the upload chain twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.loginBtn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.loginBtn, "field 'loginBtn'", Button.class);
    view2131165590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // top_view is bound only as a field; it gets no click listener.
    target.top_view = Utils.findRequiredView(source, R.id.top_view, "field 'top_view'");
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'onClick'");
    view2131165284 = view;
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
    SignUp3Activity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userimg = null;
    target.loginBtn = null;
    target.top_view = null;

    // The clickable views are kept in fields so that their listeners can be removed here.
    view2131165929.setOnClickListener(null);
    view2131165929 = null;
    view2131165590.setOnClickListener(null);
    view2131165590 = null;
    view2131165284.setOnClickListener(null);
    view2131165284 = null;
  }
}
