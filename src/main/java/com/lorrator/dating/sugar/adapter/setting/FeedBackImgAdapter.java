/*
 * Shows the picked feedback pictures, loaded from the file paths with Glide, followed by one add
 * cell while fewer than MAX (3) are picked. Each bind switches the add and delete views, so one
 * layout serves both kinds of cell. Taps on add and delete go to the FeedbackInter, which has to
 * be set before cells are tapped. Changing paths and notifying the adapter are left to that
 * listener.
 */
package com.lorrator.dating.sugar.adapter.setting;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lorrator.dating.sugar.R;

import java.io.File;
import java.util.List;

/**
 * The pictures picked for a feedback, each with a delete button, then an "add" cell while fewer
 * than MAX are picked.
 */
public class FeedBackImgAdapter extends RecyclerView.Adapter<FeedBackImgAdapter.Holder> {
    private static final int MAX = 3;
    private final Context context;
    private final List<String> paths;
    private FeedbackInter feedbackInter;

    public FeedBackImgAdapter(Context context, List<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    public void setFeedbackInter(FeedbackInter feedbackInter) {
        this.feedbackInter = feedbackInter;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_feedback_img, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final Holder holder, int position) {
        // For example, with 2 paths, positions 0 and 1 are pictures and position 2 is the add
        // cell; with 3 paths no position equals paths.size(), so there is no add cell.
        boolean add = position == paths.size();
        holder.add.setVisibility(add ? View.VISIBLE : View.GONE);
        holder.delete.setVisibility(add ? View.GONE : View.VISIBLE);
        if (add) {
            // Clears any picture a recycled cell still shows from an earlier bind.
            holder.image.setImageDrawable(null);
            holder.add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    feedbackInter.click();
                }
            });
        } else {
            Glide.with(context).load(new File(paths.get(position))).into(holder.image);
            holder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter position is read at tap time, so it stays correct after earlier
                    // pictures are removed.
                    feedbackInter.delete(holder.getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // 2 paths give 3 cells and 3 paths also give 3, because the add cell is dropped once MAX
        // is reached.
        return paths.size() < MAX ? paths.size() + 1 : paths.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final View add;
        final View delete;

        Holder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.feedback_img);
            add = itemView.findViewById(R.id.feedback_add);
            delete = itemView.findViewById(R.id.feedback_delete);
        }
    }

    public interface FeedbackInter {
        void click();

        void delete(int position);
    }
}
