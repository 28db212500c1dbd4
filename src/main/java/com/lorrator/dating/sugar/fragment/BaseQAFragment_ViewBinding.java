/*
 * Butter Knife binding for BaseQAFragment: the constructor looks up each bound view in the
 * inflated layout and stores it in the matching field, and unbind sets all of those fields back to
 * null. unbind may run only once per binding.
 */
package com.lorrator.dating.sugar.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class BaseQAFragment_ViewBinding implements Unbinder {
  private BaseQAFragment target;

  @UiThread
  public BaseQAFragment_ViewBinding(BaseQAFragment target, View source) {
    this.target = target;

    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.radio_button1, "field 'mRadioButton1'", RadioButton.class);
    target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.radio_button2, "field 'mRadioButton2'", RadioButton.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'mNoContent'", LinearLayout.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_text, "field 'mDesText'", TextView.class);
    target.mSearchButton = Utils.findRequiredViewAsType(source, R.id.search_button, "field 'mSearchButton'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseQAFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, which is why finishRefresh checks
    // mRefreshLayout before using it.
    target.mRadioGroup = null;
    target.mRadioButton1 = null;
    target.mRadioButton2 = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoContent = null;
    target.mDesText = null;
    target.mSearchButton = null;
  }
}
