/*
 * Assigns each view field of VisitorAdapter.ViewHolder by looking up its id in the row view, and
 * nulls those fields again on unbind.
 */
package com.lorrator.dating.sugar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class VisitorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VisitorAdapter.ViewHolder target;

  @UiThread
  public VisitorAdapter$ViewHolder_ViewBinding(VisitorAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not the given class; the
    // quoted field name goes into that error message.
    target.redDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'redDot'", ImageView.class);
    target.timeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'timeText'", TextView.class);
    target.timesText = Utils.findRequiredViewAsType(source, R.id.times_text, "field 'timesText'", TextView.class);
    target.locationText = Utils.findRequiredViewAsType(source, R.id.location_text, "field 'locationText'", TextView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'nameText'", TextView.class);
    target.headImage = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImage'", ImageView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitorAdapter.ViewHolder target = this.target;
    // Unbinding works once: target is cleared below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redDot = null;
    target.timeText = null;
    target.timesText = null;
    target.locationText = null;
    target.nameText = null;
    target.headImage = null;
    target.vipIcon = null;
  }
}
