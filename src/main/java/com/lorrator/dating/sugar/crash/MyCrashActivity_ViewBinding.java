/*
 * Connects MyCrashActivity to its layout. It looks up showlayout and the close and look buttons,
 * and routes both button clicks to the activity's onClick through debouncing listeners. unbind
 * later clears the field and both listeners. Bindings must be made after the activity's views
 * exist and unbound at most once.
 */
package com.lorrator.dating.sugar.crash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

public class MyCrashActivity_ViewBinding implements Unbinder {
  private MyCrashActivity target;

  private View closeView;
  private View lookView;

  @UiThread
  public MyCrashActivity_ViewBinding(MyCrashActivity target) {
    // Uses the window's decor view as the root to search, so the content layout must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCrashActivity_ViewBinding(final MyCrashActivity target, View source) {
    this.target = target;

    View view;
    target.showlayout = Utils.findRequiredViewAsType(source, R.id.showlayout, "field 'showlayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one, so a double tap cannot run onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.look, "method 'onClick'");
    lookView = view;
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
    MyCrashActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.showlayout = null;

    closeView.setOnClickListener(null);
    closeView = null;
    lookView.setOnClickListener(null);
    lookView = null;
  }
}
