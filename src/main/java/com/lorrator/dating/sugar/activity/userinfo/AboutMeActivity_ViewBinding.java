/*
 * Fills AboutMeActivity's three bound fields by finding each id under the root view and casting it
 * to the field's declared type. unbind nulls those fields and can run only once.
 */
package com.lorrator.dating.sugar.activity.userinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class AboutMeActivity_ViewBinding implements Unbinder {
  private AboutMeActivity target;

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target) {
    // Uses the decor view as root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutMeActivity_ViewBinding(AboutMeActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type, naming the field in the message.
    target.inputText = Utils.findRequiredViewAsType(source, R.id.about_me_text, "field 'inputText'", EditText.class);
    target.save = Utils.findRequiredViewAsType(source, R.id.about_me_save, "field 'save'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.about_me_back, "field 'back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutMeActivity target = this.target;
    // Throws on a repeat call, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputText = null;
    target.save = null;
    target.back = null;
  }
}
