/*
 * Lists the level-2 ads; a tap shows the chosen one in a dialog.
 */
package com.peltatix.learnarabic.Fragments;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.peltatix.learnarabic.Adapters.LinksAdapter;
import com.peltatix.learnarabic.Networking.AsyncSendClick;
import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.AdsPref;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.squareup.picasso.Picasso;

/**
 * The context and the list are kept in static fields, so the static openLvl2Dialog uses the
 * context of the HelpFragment whose view was made last.
 */
public class HelpFragment extends Fragment {

    public static RecyclerView rv;
    private static Context context;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Stored statically for openLvl2Dialog, which has no instance to take a context from.
        context = getActivity();
        rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The six level-2 lists are passed side by side. Entry i of each belongs to the same ad,
        // so they are expected to have equal lengths.
        rv.setAdapter(new LinksAdapter(context, AdsPref.ADSID2, AdsPref.AdsPackageName2, AdsPref.ADSName2,
                AdsPref.ADSDownloadLink2, AdsPref.ADSDescription2, AdsPref.ADSImageLinkLvl2));
        return rv;
    }

    /**
     * Shows the ad's image; a tap on it opens the ad's store link and posts the click.
     */
    public static void openLvl2Dialog(final String link, String title, final String id, String pkg, String imageLink) {
        // The dialog is built on the static context, which is the activity of the latest
        // HelpFragment view.
        final Dialog dialog = new Dialog(context);
        dialog.setTitle(title);
        View v = LayoutInflater.from(context).inflate(R.layout.popup_ad_dialog, null);
        Button cancel = (Button) v.findViewById(R.id.popup_cancel);
        ImageView image = (ImageView) v.findViewById(R.id.popup_image);
        // The fallback image shows while the image loads and also when the image link fails.
        Picasso.with(context).load(imageLink).placeholder(R.drawable.fallback_image).error(R.drawable.fallback_image).into(image);

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The store opens first, then the click is posted with the ad's id as the task
                // argument, and the dialog closes last.
                AppConstants.openStore(context, link);
                new AsyncSendClick(context).execute("http://www.appmaker.example/SSAds/AdsService1.svc/addclick", id);
                dialog.dismiss();
            }
        });

        // Cancel only closes the dialog; no click is posted.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.setContentView(v);
        dialog.show();
    }
}
