/*
 * Inflates row_kg_game for each visible slot and fills its three cached labels from the String[]
 * at that position. The list is the caller's own, so its size sets the row count.
 */
package com.alvevik.play11.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alvevik.play11.R;

import java.util.List;

/**
 * Rows of MainDActivity: {id, name, openTime, closeTime, openPanna, openDigit, closePanna,
 * closeDigit}; a row shows the name, open and close times, pannas and digits.
 */
public class AdptDKgGames extends RecyclerView.Adapter<AdptDKgGames.ViewHolder> {

    private final Context context;
    private final List<String[]> list;

    /**
     * The list is kept by reference, not copied, so the caller can change it and notify the
     * adapter.
     */
    public AdptDKgGames(Context context, List<String[]> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_kg_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String[] game = list.get(position);
        holder.textViewName.setText(game[1]);
        // For example, "10:00 AM" and "11:00 AM" give "10:00 AM - 11:00 AM".
        holder.textViewTimes.setText(game[2] + " - " + game[3]);
        // The two digits sit together between the pannas, open digit first: {…, "128", "1", "370",
        // "0"} gives "128-10-370". Each row needs at least eight entries.
        holder.textViewResult.setText(game[4] + "-" + game[5] + game[7] + "-" + game[6]);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the three labels once per inflated row, so rebinding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewName, textViewTimes, textViewResult;

        ViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.kg_name);
            textViewTimes = itemView.findViewById(R.id.kg_times);
            textViewResult = itemView.findViewById(R.id.kg_result);
        }
    }
}
