/*
 * Connects each view field of AskRecyclerViewAdapter.ViewHolder to its view in the row, and clears
 * those fields again. The constructor looks up each id under the given root view and casts it to
 * the field's type. ButterKnife's findRequiredViewAsType throws when a view is missing or has the
 * wrong type, and uses the description string to name the field in the error. unbind nulls every
 * field and the stored target, so a second call throws IllegalStateException.
 */
package com.lorrator.dating.sugar.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorrator.dating.sugar.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class AskRecyclerViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being bound. It becomes null after unbind, which is what the repeat-call check
   * tests.
   */
  private AskRecyclerViewAdapter.ViewHolder target;

  @UiThread
  public AskRecyclerViewAdapter$ViewHolder_ViewBinding(AskRecyclerViewAdapter.ViewHolder target, View source) {
    this.target = target;

    target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", CircleImageView.class);
    target.mNameText = Utils.findRequiredViewAsType(source, R.id.name_text, "field 'mNameText'", TextView.class);
    target.mDesText = Utils.findRequiredViewAsType(source, R.id.des_test, "field 'mDesText'", TextView.class);
    target.mRedDot = Utils.findRequiredViewAsType(source, R.id.red_dot, "field 'mRedDot'", ImageView.class);
    target.mDetailText = Utils.findRequiredViewAsType(source, R.id.detail_text, "field 'mDetailText'", TextView.class);
    target.mChoosedAnswer = Utils.findRequiredViewAsType(source, R.id.choosed_answer, "field 'mChoosedAnswer'", TextView.class);
    target.mAnswerList = Utils.findRequiredViewAsType(source, R.id.answer_list, "field 'mAnswerList'", ListView.class);
    target.mTimeText = Utils.findRequiredViewAsType(source, R.id.time_text, "field 'mTimeText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AskRecyclerViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.headImg = null;
    target.mNameText = null;
    target.mDesText = null;
    target.mRedDot = null;
    target.mDetailText = null;
    target.mChoosedAnswer = null;
    target.mAnswerList = null;
    target.mTimeText = null;
  }
}
