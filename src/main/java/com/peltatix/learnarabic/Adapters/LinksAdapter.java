/*
 * Shows link captions as cards. Tapping one passes that row's link, title, ID, package and image
 * link to HelpFragment.openLvl2Dialog. Each constructor stores all six lists in static fields, and
 * they are read in parallel by the same index, so every list must be at least as long as items,
 * which alone sets the count. The click position comes from HelpFragment.rv's layout position for
 * the tapped view, so the adapter must be attached to that RecyclerView.
 */
package com.peltatix.learnarabic.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltatix.learnarabic.Fragments.HelpFragment;
import com.peltatix.learnarabic.R;

import java.util.ArrayList;

public class LinksAdapter extends RecyclerView.Adapter<LinksAdapter.LinksAdapterViewHoder> {


    Context context;
    /**
     * Supplies both the visible caption and the item count.
     */
    public static ArrayList<String> items;
    public static ArrayList<String> links;
    public static ArrayList<String> titles;
    public static ArrayList<String> ID;
    public static ArrayList<String> PKG;
    public static ArrayList<String> imageLink;

    public LinksAdapter(Context ctx, ArrayList<String> id, ArrayList<String> pkg, ArrayList<String> items, ArrayList<String> links, ArrayList<String> titles, ArrayList<String> images) {
        LinksAdapter.items = items;
        LinksAdapter.links = links;
        LinksAdapter.titles = titles;
        LinksAdapter.ID = id;
        LinksAdapter.PKG = pkg;
        LinksAdapter.imageLink = images;
        context = ctx;

    }


    @Override
    public LinksAdapterViewHoder onCreateViewHolder(ViewGroup viewGroup, int i) {
        context = viewGroup.getContext();
        // The listener finds the row when the click happens instead of capturing a position at
        // bind time.
        View.OnClickListener mOnClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getChildLayoutPosition returns the adapter row of the tapped card view, or
                // NO_POSITION (-1) if the view is not a laid-out child.
                int itemPosition = HelpFragment.rv.getChildLayoutPosition(v);
                String link = links.get(itemPosition);
                String title = titles.get(itemPosition);
                String itemID = ID.get(itemPosition);
                String itemPKG = PKG.get(itemPosition);
                String itemImageLink = imageLink.get(itemPosition);
                HelpFragment.openLvl2Dialog(link, title, itemID, itemPKG, itemImageLink);
            }
        };

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.links_card, viewGroup, false);
        LinksAdapterViewHoder pvh = new LinksAdapterViewHoder(v);
        // The listener is attached to the inflated root view, which is the same view passed to
        // getChildLayoutPosition.
        v.setOnClickListener(mOnClickListener);
        return pvh;
    }

    @Override
    public int getItemViewType(int position) {
        // Each row gets its own view type, so holders are only reused for the same position.
        return position;
    }


    @Override
    public void onBindViewHolder(LinksAdapterViewHoder holder, final int position) {

        // Only the caption is bound here. The other five lists are read only when a card is
        // clicked.
        holder.link_text.setText(items.get(position));

    }

    @Override
    public int getItemCount() {


        // The count comes from items alone, so the other lists are indexed up to items.size() - 1.
        return items.size();
    }


    public static class LinksAdapterViewHoder extends RecyclerView.ViewHolder {
        CardView cv;
        TextView link_text;


        LinksAdapterViewHoder(View itemView) {
            super(itemView);
            cv = (CardView) itemView.findViewById(R.id.link_card);
            link_text = (TextView) itemView.findViewById(R.id.link_text);


        }
    }


}
