/*
 * Shows ranking rows as cards with a caption, time, level and score from each map. items and
 * row_pos are static, so constructing a new adapter replaces the list for every instance. The
 * caption is set only when Score is non-empty. The time, level and score lines are always written,
 * and a missing key shows as "null" through string concatenation.
 */
package com.peltatix.learnarabic.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltatix.learnarabic.R;

import java.util.HashMap;
import java.util.List;

public class RankAdapter extends RecyclerView.Adapter<RankAdapter.RankAdapterViewHoder> {


    Context context;
    public static List<HashMap<String, String>> items;
    static HashMap<String, String> row_pos;
    public static List<HashMap<String, String>> rank_items;

    public RankAdapter(Context ctx, List<HashMap<String, String>> titles) {
        // Stores the list in the static items, shared by every RankAdapter.
        items = titles;
        context = ctx;

    }


    @Override
    public RankAdapterViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rank_card, viewGroup, false);
        RankAdapterViewHoder pvh = new RankAdapterViewHoder(v);
        return pvh;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so holders are only reused for the same position.
        return position;
    }


    @Override
    public void onBindViewHolder(RankAdapterViewHoder holder, final int position) {
        row_pos = items.get(position);
        // When Score is missing or empty, the caption view is left untouched, keeping the layout's
        // text.
        if (row_pos.get("Score") != null && !row_pos.get("Score").equals("")) {
            holder.member_name.setText(row_pos.get("CLCaption") + " Test");
        }
        // Any exception while setting these texts is caught and ignored, leaving the remaining
        // lines unset. A Score of "75" shows as the score title followed by "75 %", with a space
        // before the sign.
        try {
            holder.score1.setText(context.getString(R.string.time_title) + row_pos.get("Time") + " s");
            holder.score2.setText(context.getString(R.string.level_title) + row_pos.get("Level"));
            holder.score3.setText(context.getString(R.string.score_title) + row_pos.get("Score") + " %");
        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // The row count comes from the shared static list.
        return items.size();
    }


    public static class RankAdapterViewHoder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView member_name;
        TextView score1;
        TextView score2;
        TextView score3;

        RankAdapterViewHoder(View itemView) {
            super(itemView);
            cv = (CardView) itemView.findViewById(R.id.cv);
            member_name = (TextView) itemView.findViewById(R.id.member_name);
            score1 = (TextView) itemView.findViewById(R.id.score1);
            score2 = (TextView) itemView.findViewById(R.id.score2);
            score3 = (TextView) itemView.findViewById(R.id.score3);


        }
    }

}
