/*
 * Draws a grouped location list. Subclasses say how to read a section's title and names, and this
 * class lays out each section as one row, inflating one name view per entry into the row's
 * LinearLayout. Rows are recycled, so each bind clears the old name views before adding new ones.
 * A tap goes to the ProductionInter, if one is set, with the section's index and the name's index
 * within that section.
 */
package com.lorrator.dating.sugar.adapter.Login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;

import java.util.List;

/**
 * One row per section of a location list: the section's title over its names. A tapped name is
 * reported as (section position, name position).
 */
public abstract class SectionAdapter<S> extends RecyclerView.Adapter<SectionAdapter.Holder> {
    protected final Context context;
    private final List<S> sections;
    private ProductionInter productionInter;

    SectionAdapter(Context context, List<S> sections) {
        this.context = context;
        this.sections = sections;
    }

    protected abstract String title(S section);

    protected abstract List<String> names(S section);

    public void setProductionInter(ProductionInter productionInter) {
        this.productionInter = productionInter;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_section, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        S section = sections.get(position);
        holder.title.setText(title(section));
        // Without this, a recycled row would keep the names of the section it showed before, and
        // the new names would be added after them.
        holder.names.removeAllViews();
        List<String> names = names(section);
        for (int i = 0; i < names.size(); i++) {
            // Names reuse the item_letter layout and are attached to holder.names only by the
            // addView below.
            TextView name = (TextView) LayoutInflater.from(context).inflate(R.layout.item_letter, holder.names, false);
            name.setText(names.get(i));
            // Anonymous classes can only capture final locals, so each name's listener gets its
            // own copy of i.
            final int index = i;
            name.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (productionInter != null) {
                        productionInter.ClickPo(position, index);
                    }
                }
            });
            holder.names.addView(name);
        }
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout names;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.section_title);
            names = itemView.findViewById(R.id.section_names);
        }
    }

    public interface ProductionInter {
        /**
         * ClassifyPosition indexes the sections list, and DesPosition indexes the names of that
         * section.
         */
        void ClickPo(int ClassifyPosition, int DesPosition);
    }
}
