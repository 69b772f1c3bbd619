/*
 * Lists lesson categories as cards with a caption and an icon named by CatIcon. A tap loads that
 * category's statements into the static lvData and then opens StatementActivity. items, lvData, p
 * and row_pos are static, so the list from the last constructed adapter and the last selection are
 * shared by all instances and can be read from other classes. Position 0 means favourites. Any
 * other position reads CatID from MainActivity.lstCats at the same index, so that list must line
 * up with items.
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
import android.widget.Toast;

import com.peltatix.learnarabic.Activities.MainActivity;
import com.peltatix.learnarabic.Activities.StatementActivity;
import com.peltatix.learnarabic.Fragments.RecyclerViewFragment;
import com.peltatix.learnarabic.R;

import java.util.HashMap;
import java.util.List;

public class HeadLineAadapterTest extends RecyclerView.Adapter<HeadLineAadapterTest.HeadLineAadapterViewHoder> {


    Context context;
    /**
     * Set by the constructor, so building a new adapter replaces the list for every instance.
     */
    public static List<HashMap<String, String>> items;
    /**
     * Filled by onArticleSelected just before the statement screen is started.
     */
    public static List<HashMap<String, String>> lvData;
    public static int p;
    static HashMap<String, String> row_pos;

    public HeadLineAadapterTest(Context ctx, List<HashMap<String, String>> items) {
        context = ctx;
        HeadLineAadapterTest.items = items;


    }


    @Override
    public HeadLineAadapterViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.learn_cardview, viewGroup, false);
        HeadLineAadapterViewHoder pvh = new HeadLineAadapterViewHoder(v);
        return pvh;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so holders are only reused for the same position.
        return position;
    }


    @Override
    public void onBindViewHolder(HeadLineAadapterViewHoder holder, final int position) {
        row_pos = items.get(position);
        holder.member_name.setText(row_pos.get("CLCaption"));
        // CatIcon is used unchanged as the drawable name in this app's package.
        holder.profile_pic.setImageResource(context.getResources().getIdentifier(row_pos.get("CatIcon"), "drawable", context.getPackageName()));

        holder.cv.setTag(position);
        holder.cv.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                // The tag holds the bound position, which becomes the shared selection.
                p = (int) v.getTag();
                onArticleSelected();


            }
        });


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public static class HeadLineAadapterViewHoder extends RecyclerView.ViewHolder {
        CardView cv;
        ImageView profile_pic;
        TextView member_name;

        HeadLineAadapterViewHoder(View itemView) {
            super(itemView);
            cv = (CardView) itemView.findViewById(R.id.cv);
            profile_pic = (ImageView) itemView.findViewById(R.id.profile_pic);
            member_name = (TextView) itemView.findViewById(R.id.member_name);

        }
    }

    public void onArticleSelected() {

        // Tag positions are 0 or greater, so every tap from this adapter passes this check.
        if (p >= 0) {
            // When the tapped row equals RecyclerViewFragment.lastHeadPos, a short toast shows
            // both numbers. Loading continues either way.
            if (RecyclerViewFragment.lastHeadPos == p)
                Toast.makeText(context, RecyclerViewFragment.lastHeadPos + "   " + p, Toast.LENGTH_SHORT).show();

            if (p == 0)//favourite screen
            {
                lvData = RecyclerViewFragment.db.getFavStatements(context);
            } else {
                // For p = 3, CatID is read from lstCats.get(3) and parsed with Integer.valueOf. A
                // value that is not numeric throws NumberFormatException.
                lvData = RecyclerViewFragment.db.getStatements(context, Integer.valueOf(MainActivity.lstCats.get(p).get("CatID")));
            }
            Intent i = new Intent(context, StatementActivity.class);
            // "ARG" carries the zero-based position, where 0 means favourites.
            i.putExtra("ARG", p);
            context.startActivity(i);
        }
    }
}
