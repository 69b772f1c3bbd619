/*
 * A list of the categories (HeadLineAadapterTest) or of the exams at the saved level
 * (EvaluationAdapter).
 */
package com.peltatix.learnarabic.Fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltatix.learnarabic.Activities.MainActivity;
import com.peltatix.learnarabic.Adapters.EvaluationAdapter;
import com.peltatix.learnarabic.Adapters.HeadLineAadapterTest;
import com.peltatix.learnarabic.DB.DatabaseHelper;
import com.peltatix.learnarabic.Utils.AppConstants;

/**
 * It must be made through newInstance, which supplies the "exams" argument that onCreateView
 * reads. It also depends on the static db and MainActivity.lstCats that MainActivity.onCreate
 * fills.
 */
public class RecyclerViewFragment extends Fragment {

    private static final String ARG_EXAMS = "exams";

    /** The category and the statement row chosen last; -1 where none is. */
    public static int lastHeadPos = -1;
    public static int lastStPos = -1;
    /**
     * Set by MainActivity.onCreate. The exam list reads it, so it must be set before an exam list
     * is built.
     */
    public static DatabaseHelper db;

    /**
     * The choice goes in the arguments bundle rather than a field, so it survives when the system
     * recreates the fragment.
     */
    public static RecyclerViewFragment newInstance(boolean exams) {
        RecyclerViewFragment fragment = new RecyclerViewFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_EXAMS, exams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        RecyclerView rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        if (getArguments().getBoolean(ARG_EXAMS)) {
            // Exams are queried fresh at the level saved in preferences ("Easy" when none is
            // saved), so each opening shows the latest results.
            rv.setAdapter(new EvaluationAdapter(context, db.getExamCategories(context, AppConstants.getExamLevel(context))));
        } else {
            // The category list reuses MainActivity.lstCats as loaded in its onCreate; no new
            // query is run.
            rv.setAdapter(new HeadLineAadapterTest(context, MainActivity.lstCats));
        }
        return rv;
    }
}
