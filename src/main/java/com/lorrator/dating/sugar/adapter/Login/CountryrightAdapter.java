/*
 * Shows a column of index letters, one TextView for each entry of letters, with at most one
 * position highlighted. A tap first highlights that letter through setCheckposition and then
 * passes its position to the CountryInter, if one is set. Callers can also call setCheckposition
 * directly to move the highlight.
 */
package com.lorrator.dating.sugar.adapter.Login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorrator.dating.sugar.R;

import java.util.List;

/**
 * The A–Z index beside a location list; the current letter is highlighted and a tapped one is
 * reported.
 */
public class CountryrightAdapter extends RecyclerView.Adapter<CountryrightAdapter.Holder> {
    private final Context context;
    private final List<String> letters;
    /**
     * -1 matches no row, so no letter is highlighted until a position is set.
     */
    private int checkposition = -1;
    private CountryInter countryInter;

    public CountryrightAdapter(Context context, List<String> letters) {
        this.context = context;
        this.letters = letters;
    }

    public void setCheckposition(int checkposition) {
        this.checkposition = checkposition;
        // Redraws every row, because both the old and the new highlighted letter must change
        // colour.
        notifyDataSetChanged();
    }

    public void setCountryInter(CountryInter countryInter) {
        this.countryInter = countryInter;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView letter = (TextView) LayoutInflater.from(context).inflate(R.layout.item_letter, parent, false);
        // item_letter's side padding suits the names; the 32dp index needs its width for the letter.
        letter.setPadding(0, letter.getPaddingTop(), 0, letter.getPaddingBottom());
        letter.setGravity(Gravity.CENTER);
        return new Holder(letter);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, final int position) {
        TextView letter = (TextView) holder.itemView;
        letter.setText(letters.get(position));
        // The colour is set on every bind, so a recycled row that was once highlighted turns black
        // again.
        letter.setTextColor(context.getResources().getColor(position == checkposition ? R.color.check_on_color : R.color.black));
        letter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The highlight is redrawn before the listener is told, so the tapped letter is
                // coloured whatever the listener then does.
                setCheckposition(position);
                if (countryInter != null) {
                    countryInter.click(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(View itemView) {
            super(itemView);
        }
    }

    /**
     * i is the index into letters of the tapped letter.
     */
    public interface CountryInter {
        void click(int i);
    }
}
