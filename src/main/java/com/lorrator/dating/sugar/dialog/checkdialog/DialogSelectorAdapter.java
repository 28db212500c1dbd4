/*
 * Fills the rows of a selection dialog list from a SelectorDataBean, in one of two modes picked by
 * the bean's type. With type 1 the rows are the option strings, and a tap marks the tapped row
 * itself and reports its position through onItemClickCallBack. With type 2 the rows are the info
 * entries: each entry's checked flag decides the tick and the text colour, and a tap only reports
 * the position through onMultipleItemCallBack. The listener must be set with setOnItemClick before
 * any row is tapped, because both click handlers call it without a null check.
 */
package com.lorrator.dating.sugar.dialog.checkdialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;
import com.lorrator.dating.sugar.bean.user.SelectorDataBean;

import java.util.ArrayList;
import java.util.List;

public class DialogSelectorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives every tap; it is null until setOnItemClick runs, and a tap before then throws
     * NullPointerException.
     */
    private OnItemClickListener onItemClick;
    private static final String TAG = "DialogSelectorAdapter";
    private Context mContext;
    SelectorDataBean mBean;
    private int mPosition;

    List<Integer> mSelectList = new ArrayList<>();

    public DialogSelectorAdapter(Context context, SelectorDataBean bean) {
        mContext = context;
        mBean = bean;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.selector_branch_item, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        // In type 1 the tick and the highlight colour are set on the tapped row's views inside the
        // click handler, not from any stored state in the bean.
        if (mBean.getType() == 1){
            final Holder holder1 = (Holder) holder;
            holder1.name.setText(mBean.getOptions().get(position));
            if (holder instanceof Holder) {
                ((Holder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((Holder) holder).cb_contact.setVisibility(View.VISIBLE);
                        onItemClick.onItemClickCallBack(position);
                        ((Holder) holder).name.setTextColor(mContext.getResources().getColor(R.color.check_on_color));
                    }
                });

            }
        }else if (mBean.getType() == 2){
            final Holder holder1 = (Holder) holder;
            holder1.name.setText(mBean.getInfo().get(position).getName());
            if (holder instanceof Holder) {
                //改变布局
                if (mBean.getInfo().get(position).isChecked()){
                    holder1.cb_contact.setVisibility(View.VISIBLE);
                    holder1.name.setTextColor(mContext.getResources().getColor(R.color.check_on_color));
                }else {
                    holder1.cb_contact.setVisibility(View.GONE);
                    holder1.name.setTextColor(mContext.getResources().getColor(R.color.black));
                }
                ((Holder) holder).rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //改变数据
                        onItemClick.onMultipleItemCallBack(position);
                    }
                });

            }
        }

    }

    @Override
    public int getItemCount() {
        // The count must match the list that onBindViewHolder reads by position: type 1 counts the
        // options, and any other type counts the info entries.
        if (mBean.getType() == 1){
            return mBean.getOptions().size();
        }else {
            return mBean.getInfo().size();
        }

    }

    /**
     * Holds the row views, which are looked up once in each inflated selector_branch_item layout.
     */
    public class Holder extends RecyclerView.ViewHolder {
        LinearLayout rootView;
        TextView name;
        ImageView cb_contact;
        RadioButton rb_contact;
        public Holder(View view) {
            super(view);
            rootView = view.findViewById(R.id.rl_branch_item_root);
            name = view.findViewById(R.id.txt_tree_name);
            cb_contact = view.findViewById(R.id.cb_contact);
            rb_contact = view.findViewById(R.id.rb_contact);
        }
    }

    public interface OnItemClickListener {
        void onItemClickCallBack(int position);

        void onMultipleItemCallBack(int position);
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;

    }

    public void setIndex(int position) {
        mPosition = position;
    }

}
