/*
 * Lists blocked users by name, one row for each entry of users. Each row's delete view reports a
 * tap to the OnDeleteClickLister, if one is set, with the row's current adapter position. Removing
 * the user and refreshing the list are left to that listener.
 */
package com.lorrator.dating.sugar.adapter.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lgh.jiguang.info.IMUserInfo;
import com.lorrator.dating.sugar.R;

import java.util.List;

/**
 * Blocked users; each row's delete button lies under the row until it is swiped open.
 */
public class BlackListAdapter extends RecyclerView.Adapter<BlackListAdapter.Holder> {
    private final Context context;
    private final List<IMUserInfo> users;
    /**
     * Null until setOnDeleteClickListener is called, and taps made before then are ignored.
     */
    private OnDeleteClickLister onDeleteClickLister;

    public BlackListAdapter(Context context, List<IMUserInfo> users) {
        this.context = context;
        this.users = users;
    }

    public void setOnDeleteClickListener(OnDeleteClickLister onDeleteClickLister) {
        this.onDeleteClickLister = onDeleteClickLister;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_blacklist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        holder.name.setText(users.get(position).getUserName());
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDeleteClickLister != null) {
                    // getAdapterPosition is read at tap time instead of using the bound position,
                    // so the index still matches users after rows above it are removed. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    onDeleteClickLister.onDeleteClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.blacklist_name);
            delete = itemView.findViewById(R.id.blacklist_delete);
        }
    }

    public interface OnDeleteClickLister {
        /**
         * view is the delete view that was tapped.
         */
        void onDeleteClick(View view, int position);
    }
}
