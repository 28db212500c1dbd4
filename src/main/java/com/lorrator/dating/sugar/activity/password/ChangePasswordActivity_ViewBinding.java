/*
 * Connects the views of a ChangePasswordActivity layout to the activity's fields and clicks, and
 * later disconnects them. The constructor finds each required view under the source view and
 * stores it in the matching target field. For six of those views it also installs a debouncing
 * listener that forwards to target.onViewClicked and keeps the view in a field of its own. unbind
 * clears the target fields and those listeners and may run only once.
 */
package com.lorrator.dating.sugar.activity.password;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind; a second unbind detects this and fails.
   */
  private ChangePasswordActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the five fields below do the same
   * for the other clickable views.
   */
  private View view2131165531;

  private View view2131165891;

  private View view2131165332;

  private View view2131165431;

  private View view2131165429;

  private View view2131165428;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's content can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if no view has this id; the text is used only to name the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_left, "field 'ivLeft' and method 'onViewClicked'");
    // castView checks the found view against ImageView before it is stored.
    target.ivLeft = Utils.castView(view, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    view2131165531 = view;
    // The debouncing listener drops a second click that comes before the first has been handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title has no click handler, so a typed lookup is enough and no view is kept for unbind.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131165891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.change_forget, "field 'changeForget' and method 'onViewClicked'");
    target.changeForget = Utils.castView(view, R.id.change_forget, "field 'changeForget'", TextView.class);
    view2131165332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three password fields are bound without listeners, so unbind only nulls them.
    target.forgetOldps = Utils.findRequiredViewAsType(source, R.id.forget_oldps, "field 'forgetOldps'", EditText.class);
    target.forgetNewps = Utils.findRequiredViewAsType(source, R.id.forget_newps, "field 'forgetNewps'", EditText.class);
    target.forgetNewps1 = Utils.findRequiredViewAsType(source, R.id.forget_newps1, "field 'forgetNewps1'", EditText.class);
    view = Utils.findRequiredView(source, R.id.forget_old_show, "field 'forgetOldShow' and method 'onViewClicked'");
    target.forgetOldShow = Utils.castView(view, R.id.forget_old_show, "field 'forgetOldShow'", RoundedImageView.class);
    view2131165431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_new1_show, "field 'forgetNew1Show' and method 'onViewClicked'");
    target.forgetNew1Show = Utils.castView(view, R.id.forget_new1_show, "field 'forgetNew1Show'", RoundedImageView.class);
    view2131165429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_new_show, "field 'forgetNewShow' and method 'onViewClicked'");
    target.forgetNewShow = Utils.castView(view, R.id.forget_new_show, "field 'forgetNewShow'", RoundedImageView.class);
    view2131165428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    // A second unbind fails at once instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields so the activity keeps no references to its views.
    target.ivLeft = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.changeForget = null;
    target.forgetOldps = null;
    target.forgetNewps = null;
    target.forgetNewps1 = null;
    target.forgetOldShow = null;
    target.forgetNew1Show = null;
    target.forgetNewShow = null;

    // Removing each listener drops its captured reference to target, then the kept view is
    // released.
    view2131165531.setOnClickListener(null);
    view2131165531 = null;
    view2131165891.setOnClickListener(null);
    view2131165891 = null;
    view2131165332.setOnClickListener(null);
    view2131165332 = null;
    view2131165431.setOnClickListener(null);
    view2131165431 = null;
    view2131165429.setOnClickListener(null);
    view2131165429 = null;
    view2131165428.setOnClickListener(null);
    view2131165428 = null;
  }
}
