/*
 * Feeds a grid of users to BaseQuickAdapter, which inflates item_rv_fragment_one for each item and
 * calls convert to fill it. convert loads the user's image by putting the image base URL in front
 * of its relative path. It also sets the nickname and shows the member icon for any memberLevel
 * other than 0.
 */
package com.lorrator.dating.sugar.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.GlideUtils;
import com.lorrator.dating.sugar.bean.MainUserListBean;
import com.lorrator.dating.sugar.retrifit.HttpUtils;

import java.util.List;

/**
 * Grid of users whose images are relative paths under HttpUtils.imgbaseurl.
 */
public class FmOneRecyclerViewAdapter extends BaseQuickAdapter<MainUserListBean.DataBean, BaseViewHolder> {

    public FmOneRecyclerViewAdapter(List<MainUserListBean.DataBean> data) {
        super(R.layout.item_rv_fragment_one, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, MainUserListBean.DataBean item) {
        Glide.with(mContext)
                .load(HttpUtils.imgbaseurl + item.getImgUrl())
                .apply(GlideUtils.options())
                .into((ImageView) holder.getView(R.id.imageView));
        holder.setText(R.id.tv_name, item.getNickName())
                .setVisible(R.id.iv_icon, item.getMemberLevel() != 0);

    }
}
