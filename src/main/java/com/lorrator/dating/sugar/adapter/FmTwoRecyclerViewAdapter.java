/*
 * Binds a list of users to item_rv_fragment_two rows, each showing a photo, the nickname, an
 * "age・city" line and a gold badge. The list is kept as the reference the caller passed in, so the
 * caller's changes appear once the adapter is notified. The sugar label depends on the user's
 * isSugar and on two app-wide Constant values. The same data can therefore render differently
 * under different global settings.
 */
package com.lorrator.dating.sugar.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.base.Constant;
import com.lorrator.dating.sugar.base.GlideUtils;
import com.lorrator.dating.sugar.bean.MainUserListBean;
import com.lorrator.dating.sugar.retrifit.HttpUtils;

import java.util.List;

public class FmTwoRecyclerViewAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private LayoutInflater mLayoutInflater;
    private List<MainUserListBean.DataBean> data;

    public FmTwoRecyclerViewAdapter(Activity activity, List<MainUserListBean.DataBean> data) {
        this.activity = activity;
        this.mLayoutInflater = LayoutInflater.from(activity);
        this.data = data;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View mvView = mLayoutInflater.inflate(R.layout.item_rv_fragment_two, parent, false);
        return new ItemViewHolder(mvView);
    }


    /**
     * Looks up each view once per inflated row, so binding doesn't search the view tree again.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        public final ImageView imageView;
        public final ImageView iv_icon;
        public final TextView tv_name;
        public final TextView tv_location;
        public final View view_gold;

        public ItemViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            iv_icon = itemView.findViewById(R.id.iv_icon);
            tv_name = itemView.findViewById(R.id.tv_name);
            tv_location = itemView.findViewById(R.id.tv_location);
            view_gold = itemView.findViewById(R.id.view_gold);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever creates ItemViewHolder, so this check passes for every row
        // here.
        if (holder instanceof ItemViewHolder) {
            Glide.with(activity).load(HttpUtils.imgbaseurl + data.get(position).getImgUrl())
                    .apply(GlideUtils.options())
                    .into(((ItemViewHolder) holder).imageView);
            ((ItemViewHolder) holder).tv_name.setText(data.get(position).getNickName());
            // For example, age 25 and city Lyon give "25・Lyon". A sugar user, with the global flag
            // "1" and GENDER "1", gets "25・Lyon・sugar mamu"; any other GENDER value gives "・sugar
            // baby" instead.
            String string = data.get(position).getAge() + "・" + data.get(position).getCity();
            if (1 == data.get(position).getIsSugar() && "1".equals(Constant.APPCLIENT_SPARE19TH)) {
                if ("1".equals(Constant.GENDER)) {
                    string = string + "・sugar mamu";
                } else {
                    string = string + "・sugar baby";

                }
            }


            ((ItemViewHolder) holder).tv_location.setText(string);
            ((ItemViewHolder) holder).view_gold.setVisibility("1".equals(data.get(position).getSpareStr19th())?View.VISIBLE :View.GONE);

                // This check runs after the spareStr19th one, so memberLevel alone decides the
                // badge: 0 hides it and any other value shows it.
                if (data.get(position).getMemberLevel()==0){
                    ((ItemViewHolder) holder).view_gold.setVisibility(View.GONE);

                }else {
                    ((ItemViewHolder) holder).view_gold.setVisibility(View.VISIBLE);
                }
        }
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
}
