/*
 * Binds SignUp1Activity's views: the constructor finds each required view in the source tree,
 * assigns it to the activity field, and gives isagreeimg, loginBtn and backBtn debouncing
 * listeners that forward to target.onClick. It keeps those three views so unbind can detach their
 * listeners, and unbind clears every field.
 */
package com.lorrator.dating.sugar.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class SignUp1Activity_ViewBinding implements Unbinder {
  private SignUp1Activity target;

  /**
   * Holds the isagreeimg view so unbind can remove its listener.
   */
  private View view2131165500;

  /**
   * Holds the loginBtn view for unbind.
   */
  private View view2131165590;

  /**
   * Holds the backBtn view for unbind.
   */
  private View view2131165284;

  @UiThread
  public SignUp1Activity_ViewBinding(SignUp1Activity target) {
    // Searches from the activity window's decor view, which covers the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignUp1Activity_ViewBinding(final SignUp1Activity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing or the view is not a TextView.
    target.emailshowtv = Utils.findRequiredViewAsType(source, R.id.emailshowtv, "field 'emailshowtv'", TextView.class);
    target.passshowtv = Utils.findRequiredViewAsType(source, R.id.passshowtv, "field 'passshowtv'", TextView.class);
    target.nameshowtv = Utils.findRequiredViewAsType(source, R.id.nameshowtv, "field 'nameshowtv'", TextView.class);
    target.emailEt = Utils.findRequiredViewAsType(source, R.id.emailEt, "field 'emailEt'", EditText.class);
    target.passEt = Utils.findRequiredViewAsType(source, R.id.passEt, "field 'passEt'", EditText.class);
    target.nameEt = Utils.findRequiredViewAsType(source, R.id.nameEt, "field 'nameEt'", EditText.class);
    // isagreeimg is both a field and a click target, so it is looked up once, cast for the field
    // and reused for the listener.
    view = Utils.findRequiredView(source, R.id.isagreeimg, "field 'isagreeimg' and method 'onClick'");
    target.isagreeimg = Utils.castView(view, R.id.isagreeimg, "field 'isagreeimg'", RoundedImageView.class);
    view2131165500 = view;
    // DebouncingOnClickListener ignores a second tap that arrives right after the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.showagree = Utils.findRequiredViewAsType(source, R.id.showagree, "field 'showagree'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginBtn, "method 'onClick'");
    view2131165590 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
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
    SignUp1Activity target = this.target;
    // A second unbind call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailshowtv = null;
    target.passshowtv = null;
    target.nameshowtv = null;
    target.emailEt = null;
    target.passEt = null;
    target.nameEt = null;
    target.isagreeimg = null;
    target.showagree = null;

    // Removing the listeners drops their references to the activity.
    view2131165500.setOnClickListener(null);
    view2131165500 = null;
    view2131165590.setOnClickListener(null);
    view2131165590 = null;
    view2131165284.setOnClickListener(null);
    view2131165284 = null;
  }
}
