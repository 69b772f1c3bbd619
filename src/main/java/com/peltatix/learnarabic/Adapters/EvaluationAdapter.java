/*
 * Shows a list of test rows as cards, each built from a map of string values, and opens a test
 * screen when a card is tapped. The constructor stores the list. onCreateViewHolder inflates a
 * card and caches its views in the holder, and onBindViewHolder fills the caption, the optional
 * score and time, and an icon found by its resource name. A tap stores the card's position in the
 * static p and starts EvaluationActivity with a one-based card key and a title.
 */
package com.peltatix.learnarabic.Adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltatix.learnarabic.Activities.EvaluationActivity;
import com.peltatix.learnarabic.R;

import java.util.HashMap;
import java.util.List;

public class EvaluationAdapter extends RecyclerView.Adapter<EvaluationAdapter.EvaluationAdapterViewHoder> {


    Context context;
    public  List<HashMap<String, String>> items;
    /**
     * Holds the map of the row bound most recently and is overwritten on every bind, which is why
     * the click handler reads items again instead of this field.
     */
    public HashMap<String, String> row_pos;
    /**
     * Static, so the last tapped position is shared by every instance of this adapter and stays
     * set after the click.
     */
    public static int p;


    public EvaluationAdapter(Context ctx, List<HashMap<String, String>> items) {
        context=ctx;
        this.items = items;


    }


    @Override
    public EvaluationAdapterViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Replaces the constructor's context with the parent's context, which is the one later
        // used for strings, resources and starting the activity.
        context=viewGroup.getContext();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.evaluation_card, viewGroup, false);
        EvaluationAdapterViewHoder pvh = new EvaluationAdapterViewHoder(v);
        return pvh;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives each row its own view type, so a holder is only reused for
        // the same position.
        return position;
    }


    @Override
    public void onBindViewHolder(EvaluationAdapterViewHoder holder, final int position) {

        row_pos = items.get(position);
        // The caption and the test title string are joined with no separator added here.
        holder.test_text.setText(row_pos.get("CLCaption")+context.getString(R.string.test_title));

        // Score is shown only when present and non-empty, for example "80" becomes the score title
        // followed by "80%". Otherwise the text is cleared so a reused holder does not keep an old
        // value.
        if (row_pos.get("Score")!=null && !row_pos.get("Score").equals(""))
            holder.test_score.setText(context.getString(R.string.score_title)+row_pos.get("Score")+"%");
        else
            holder.test_score.setText("");

        if (row_pos.get("Time")!=null && !row_pos.get("Time").equals(""))
            holder.test_time.setText(context.getString(R.string.time_title)+row_pos.get("Time")+" s");
        else
            holder.test_time.setText("");

        // The drawable name is CatIcon with "_exam" appended, so "food" looks up food_exam in this
        // app's package.
        holder.test_pic.setImageResource(context.getResources().getIdentifier(row_pos.get("CatIcon")+"_exam", "drawable", context.getPackageName()));

       holder.test_card.setTag(position);
       holder.test_card.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // The tag was set to the bound position, so p gets the row index of the card that
               // was tapped.
               p = (int)v.getTag();
               // The card key is one-based, so position 0 sends 1. The title uses a literal "
               // Test" rather than the string resource.
               goToEvaluate(position+1, items.get(position).get("CLCaption")+" Test");
           }
       });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }



    public static class EvaluationAdapterViewHoder extends RecyclerView.ViewHolder {
        CardView test_card;
        ImageView test_pic;
        TextView test_text;
        TextView test_score;
        TextView test_time;

        EvaluationAdapterViewHoder(View itemView) {
            super(itemView);
            test_card = (CardView)itemView.findViewById(R.id.cv);
            test_pic = (ImageView)itemView.findViewById(R.id.profile_pic);
            test_text = (TextView)itemView.findViewById(R.id.member_name);
            test_score = (TextView)itemView.findViewById(R.id.member_score);
            test_time = (TextView)itemView.findViewById(R.id.member_time);
        }
    }

    /**
     * Builds the intent with the "cardkey" and "title" extras and starts it from the stored
     * context.
     */
    private void goToEvaluate(int value, String title) {
        Intent i = new Intent(context, EvaluationActivity.class);
        i.putExtra("cardkey", value);
        i.putExtra("title", title);
        context.startActivity(i);
    }
}
