/*
 * Binds LikeMeActivity's six layout fields on top of the base title bindings. The superclass binds
 * its own fields first. unbind clears these six fields and then delegates to the superclass.
 */
package com.lorrator.dating.sugar.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.BaseTitleActivity_ViewBinding;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeMeActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LikeMeActivity target;

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LikeMeActivity_ViewBinding(LikeMeActivity target, View source) {
    // Base title fields are bound before this class's own fields.
    super(target, source);

    this.target = target;

    target.mDataContent = Utils.findRequiredViewAsType(source, R.id.has_data_content, "field 'mDataContent'", LinearLayout.class);
    target.mCountText = Utils.findRequiredViewAsType(source, R.id.count_text, "field 'mCountText'", TextView.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.like_me_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", Button.class);
  }

  @Override
  public void unbind() {
    LikeMeActivity target = this.target;
    // A second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDataContent = null;
    target.mCountText = null;
    target.mNoContent = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mSearchButton = null;

    // The superclass clears its bindings last.
    super.unbind();
  }
}
