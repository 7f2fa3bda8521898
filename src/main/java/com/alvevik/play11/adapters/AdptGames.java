/*
 * Inflates row_game for each position and shows the name and time from that row's String[];
 * indices past 2 are not read here.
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
 * Rows of ABActivity: {id, name, time, oid, tymstatus, gtype}; a row shows the name and time.
 */
public class AdptGames extends RecyclerView.Adapter<AdptGames.ViewHolder> {

    private final Context context;
    private final List<String[]> list;

    /**
     * Keeps the caller's list itself; its size is the row count.
     */
    public AdptGames(Context context, List<String[]> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // false leaves attaching the row to RecyclerView.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.row_game, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        String[] game = list.get(position);
        holder.textViewName.setText(game[1]);
        // Each row needs at least three entries, for example {id, "Kalyan Bazar", "11:00 AM", …}.
        holder.textViewTime.setText(game[2]);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up both labels once per inflated row, so rebinding only sets text.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView textViewName, textViewTime;

        ViewHolder(View itemView) {
            super(itemView);
            textViewName = itemView.findViewById(R.id.game_name);
            textViewTime = itemView.findViewById(R.id.game_time);
        }
    }
}
