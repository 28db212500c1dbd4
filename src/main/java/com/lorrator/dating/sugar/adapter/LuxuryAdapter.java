/*
 * Binds each luxury post entry into an item_luxury row through BaseQuickAdapter's convert
 * callback. It fills the title, score and id texts, registers click targets for the content image,
 * avatar and more button, and loads two images with Glide from a shared base URL.
 */
package com.lorrator.dating.sugar.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.Constant;
import com.lorrator.dating.sugar.model.LuxuryEntity;
import com.lorrator.dating.sugar.retrifit.HttpUtils;
import com.lorrator.dating.sugar.utils.GlideRoundTransform;

import java.util.List;

public class LuxuryAdapter extends BaseQuickAdapter<LuxuryEntity.DataBean, BaseViewHolder> {


    public LuxuryAdapter(@Nullable List<LuxuryEntity.DataBean> data) {
        super(R.layout.item_luxury, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LuxuryEntity.DataBean item) {
        // setGone(id, true) hides the view, so a global GM_FLAG of exactly 1 hides the score, id
        // and more button, and any other value shows them.
        helper.setGone(R.id.tv_recommend, Constant.GM_FLAG==1);
        helper.setGone(R.id.tv_id, Constant.GM_FLAG==1);
        helper.setGone(R.id.iv_more, Constant.GM_FLAG==1);

        helper.addOnClickListener(R.id.iv_content)
                .addOnClickListener(R.id.iv_user)
                .addOnClickListener(R.id.iv_more)
                .setText(R.id.tv_title, item.text)
                .setText(R.id.tv_recommend, item.recommendSocre)
                .setText(R.id.tv_id, item.dynamicId);
        // Only the content image gets rounded corners, with a GlideRoundTransform of 15; the
        // avatar loads plain. Both paths are appended to HttpUtils.imgbaseurl, and item.userInfo
        // is dereferenced, so it must not be null.
        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(15));
        Glide.with(mContext).load(HttpUtils.imgbaseurl + item.images)
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_content));
        Glide.with(mContext).load(HttpUtils.imgbaseurl + item.userInfo.imgUrl)
                .into((ImageView) helper.getView(R.id.iv_user));
    }

}
