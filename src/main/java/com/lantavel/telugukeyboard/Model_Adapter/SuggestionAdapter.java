/*
 * Shows a list of DataSave records in a RecyclerView, one recycler_item row per record, with the
 * record's description in the row's text view. The adapter keeps the list it is given, so that
 * list's size drives getItemCount and each bind reads from it by position.
 */
package com.lantavel.telugukeyboard.Model_Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lantavel.telugukeyboard.R;
import com.lantavel.telugukeyboard.SqliliteDataBase.DataSave;

import java.util.ArrayList;

public class SuggestionAdapter extends RecyclerView.Adapter<SuggestionAdapter.MyViewHolder> {

    private LayoutInflater inflater;
    /**
     * Holds the description of whichever row was bound most recently; being static, it is shared
     * by every adapter instance.
     */
    public static String boundDescription;
    private ArrayList<DataSave> suggestions;

    public SuggestionAdapter(Context ctx, ArrayList<DataSave> suggestions) {

        inflater = LayoutInflater.from(ctx);
        this.suggestions = suggestions;

    }

    @Override
    public MyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item, parent, false);
        return new MyViewHolder(view);
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        boundDescription = suggestions.get(position).getDescription();
        // The listener captures the position at bind time, so a tap logs that record's description
        // at error log level.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("name", suggestions.get(position).getDescription());


            }
        });
        holder.meaningText.setText(boundDescription);

    }


    @Override
    public int getItemCount() {
        return suggestions.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView meaningText;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.meaningText = itemView.findViewById(R.id.tv);
        }
    }

}
