/*
 * Shows a header row followed by one row per dynamic post: position 0 is the header, and any later
 * position p shows dynamicBeans[p - 1]. Taps on the header's post button and on post rows go to an
 * optional TopClickListener with a kind code and the adapter position.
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

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.bean.DynamicBean;
import com.lorrator.dating.sugar.utils.GlideUtil;

import java.util.ArrayList;

public class LuxyShowAdapter extends RecyclerView.Adapter<LuxyShowAdapter.ViewHolder> {


    private Context context;
    private TopClickListener listerer;
    public ArrayList<DynamicBean.ResListBean> dynamicBeans;


    public LuxyShowAdapter(Context context, ArrayList<DynamicBean.ResListBean> dynamicBeans) {
        this.context = context;
        this.dynamicBeans = dynamicBeans;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        // Because getItemViewType returns the position itself, only position 0 gets the header
        // layout, and every other position is its own view type.
        if (viewType == 0) {
            view = LayoutInflater.from(context).inflate(R.layout.item_luxy_header, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.item_luxy_normal, parent, false);
        }
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (position == 0) {
            holder.itemView.findViewById(R.id.post_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listerer != null) {
                        // Kind 0 marks the header button; the position is read when the tap
                        // happens, not when the row is bound.
                        listerer.onPostClick(0, holder.getAdapterPosition());
                    }
                }
            });
        } else {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listerer != null) {
                        // Kind 1 marks a post row. The position passed is the adapter position,
                        // one above the list index, so a tap on row 3 refers to
                        // dynamicBeans.get(2).
                        listerer.onPostClick(1, holder.getAdapterPosition());
                    }
                }
            });
            // Skips the header: adapter position 1 maps to list index 0.
            position = position - 1;
            // The images string holds semicolon-separated paths, and only the first one is loaded;
            // with no images the image container is hidden.
            if (TextUtils.isEmpty(dynamicBeans.get(position).getImages())) {
                holder.itemView.findViewById(R.id.image_container).setVisibility(View.GONE);
            } else {
                ImageView imageView = holder.itemView.findViewById(R.id.image);
                GlideUtil.loadImg(context, imageView, dynamicBeans.get(position).getImages().split(";")[0]);
            }
            TextView textView = holder.itemView.findViewById(R.id.text);
            textView.setText(dynamicBeans.get(position).getText());
        }
    }


    /**
     * The listener is optional; while it is null, taps are ignored.
     */
    public void setmListerer(TopClickListener listerer) {
        this.listerer = listerer;
    }

    @Override
    public int getItemCount() {
        // The +1 counts the header row, so an empty list still shows it.
        return dynamicBeans.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets its own view type, so a holder is reused only for the same position.
        return position;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface TopClickListener {
        void onPostClick(int pos, int pos2);
    }

}
