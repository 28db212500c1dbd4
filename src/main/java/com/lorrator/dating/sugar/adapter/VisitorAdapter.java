/*
 * Lists visitor or liker entries in item_visitor_list rows, with the views injected through
 * ButterKnife. Each row shows an avatar, a name, a "category , city , age" line, a visit count, a
 * new-entry dot, a VIP icon and a time. A tap hands that row's VisitorBean to an optional
 * ClickListener. isLikePage switches off the count and time display.
 */
package com.lorrator.dating.sugar.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.bean.VisitorBean;
import com.lorrator.dating.sugar.utils.GlideUtil;
import com.lorrator.dating.sugar.utils.TimeUtil;

import java.util.List;

public class VisitorAdapter extends RecyclerView.Adapter<VisitorAdapter.ViewHolder> {


    /**
     * The caller's list is held directly; its size drives getItemCount.
     */
    public List<VisitorBean> visitors;
    private Context context;
    private boolean isLikePage;
    private ClickListener clickListener;

    public VisitorAdapter(Context context, List<VisitorBean> visitors, boolean isLikePage) {
        this.context = context;
        this.visitors = visitors;
        this.isLikePage = isLikePage;
    }

    @NonNull
    @Override
    public VisitorAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_visitor_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final VisitorBean visitor = visitors.get(position);
        GlideUtil.loadImg(context, holder.headImage, visitor.getImgUrl());
        holder.nameText.setText(visitor.getNickName());
        String text;
        // The label depends on isSugar and gender: with isSugar 1, gender 2 gives "Female , " and
        // anything else gives "Male , "; otherwise "Cougar , " or "Man/Club , ". For example,
        // isSugar 0, gender 1, an empty city and age 30 give "Man/Club , USA , 30".
        if (visitor.getIsSugar() == 1) {
            text = visitor.getGender() == 2 ? "Female , " : "Male , ";
        } else {
            text = visitor.getGender() == 2 ? "Cougar , " : "Man/Club , ";
        }
        String city = TextUtils.isEmpty(visitor.getCity()) ? "USA" : visitor.getCity();
        holder.locationText.setText(text + city + " , " + visitor.getAge());
        holder.timesText.setText("Look at me " + visitor.getTotalNum() + " times");
        if (visitor.getIsNew() == 1) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.GONE);
        }

        // The listener field is read at tap time, so setting it after binding still takes effect;
        // the row's visitor is captured as final.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(visitor);
                }
            }
        });

        // memberLevel is turned into a Float, and any nonzero value, such as 0.5, shows the VIP
        // icon.
        if (Float.valueOf(visitor.getMemberLevel()) != 0) {
            holder.vipIcon.setVisibility(View.VISIBLE);
        } else {
            holder.vipIcon.setVisibility(View.GONE);
        }

        // On the like page both time views are INVISIBLE, which keeps their layout space; timeText
        // still gets the login time. Otherwise sortTime is shown as an hour if it falls today, or
        // as a day if not.
        if (isLikePage) {
            holder.timesText.setVisibility(View.INVISIBLE);
            holder.timeText.setVisibility(View.INVISIBLE);
            holder.timeText.setText(visitor.getLoginTime());
        } else {
            String mTime = TimeUtil.isToday(visitor.getSortTime()) ? TimeUtil.getHourTime(visitor.getSortTime()) : TimeUtil.getDayTime(visitor.getSortTime());
            holder.timeText.setText(mTime);
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return visitors.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.red_dot)
        ImageView redDot;
        @BindView(R.id.time_text)
        TextView timeText;
        @BindView(R.id.times_text)
        TextView timesText;
        @BindView(R.id.location_text)
        TextView locationText;
        @BindView(R.id.name_text)
        TextView nameText;
        @BindView(R.id.head_img)
        ImageView headImage;
        @BindView(R.id.vip_icon)
        ImageView vipIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the generated binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface ClickListener {
        void onClick(VisitorBean visitor);
    }

}
