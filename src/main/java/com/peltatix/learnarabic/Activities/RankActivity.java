/*
 * Shows the user's exam results. It reads the rank rows for "Easy" from the database. With no
 * rows, it hides the results card and shows an image instead. Otherwise it shows the average score
 * on the achievement button and lists the exam categories for the saved exam level in a
 * RecyclerView. All of this happens once in onCreate, and an outer catch swallows any failure, so
 * the screen keeps whatever was set before the exception.
 */
package com.peltatix.learnarabic.Activities;

import android.app.Dialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.peltatix.learnarabic.Adapters.RankAdapter;
import com.peltatix.learnarabic.DB.DatabaseHelper;
import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.LanguageUtils;

import java.util.HashMap;
import java.util.List;

public class RankActivity extends AppCompatActivity {

    public RecyclerView rv;
    Dialog                         alertadd;
    /**
     * Both are reset to zero in onCreate before the scores are summed.
     */
    int                            scoreSum,totalScore;
    /**
     * Rank rows keyed by column name; static, so every instance shares them.
     */
    public static List<HashMap<String, String>> total;
    public static DatabaseHelper   db;
    private Button                 achievement;

    public RelativeLayout toggle_card;
    public RelativeLayout toggle_image;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);

        scoreSum        = 0;
        totalScore      = 0;

        achievement       = (Button)findViewById(R.id.achievement);
        db                = DatabaseHelper.getInstance(this);
        rv                = (RecyclerView) findViewById(R.id.recycler_view);

        toggle_card       = (RelativeLayout)findViewById(R.id.toggle_Card);
        toggle_image      = (RelativeLayout)findViewById(R.id.toggle_image);
        try {
            // Rank rows are always fetched for "Easy", while the category list below uses the
            // level from AppConstants.getExamLevel.
            total = db.getRanksTotal("Easy");
            if (total.size()==0){
                toggle_card.setVisibility(View.GONE);
                toggle_image.setVisibility(View.VISIBLE);
            }
            else {

                try {

                    // Each row's "Score" string is parsed; a missing or non-numeric score throws,
                    // and the catch below hides the button.
                    for (int k = 0; k < total.size(); k++) {

                        scoreSum = scoreSum + Integer.parseInt(total.get(k).get("Score"));
                    }

                    // Integer division, safe here because total is non-empty: scores 80 and 75
                    // give 155 / 2 = 77, shown as the button text followed by "77%".
                    totalScore = scoreSum / total.size();

                    achievement.setText(getString(R.string.acheivement_button_settext) + totalScore + "%");
                }
                catch (Exception e){
                    // Only the score block is wrapped, so the category list is still set up after
                    // a parse failure.
                    achievement.setVisibility(View.GONE);
                }

                LinearLayoutManager llm = new LinearLayoutManager(this);
                rv.setLayoutManager(llm);

                RankAdapter adapter;

                // The categories come from the database, filtered by the exam level saved through
                // SettingActivity.
                adapter = new RankAdapter(this, db.getExamCategories(this, AppConstants.getExamLevel(RankActivity.this)));

                rv.setAdapter(adapter);
                // Stops the RecyclerView from handling nested scrolling itself.
                rv.setNestedScrollingEnabled(false);
            }
        }
        catch (Exception ignored){
        }

    }

    @Override
    public void onBackPressed() {
        // The default handling runs first. If dismissing alertadd throws, for example when it is
        // null, the catch calls finish so the activity still closes.
        super.onBackPressed();
        try {
            finish();
            this.alertadd.dismiss();

        }
        catch (Exception e){
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try{
            // Re-applies the saved language (default "EN") for EN, DE or FR only, ignoring any
            // exception so the super call still runs.
            String language = AppConstants.getValue(RankActivity.this,"USER_LANGUAGE","EN");
            if (language.equals("EN")){
                LanguageUtils.updateLanguage(getApplicationContext(), "EN");
            }else if (language.equals("DE")){
                LanguageUtils.updateLanguage(getApplicationContext(), "DE");
            }else if (language.equals("FR")){
                LanguageUtils.updateLanguage(getApplicationContext(), "FR");
            }
        }
        catch (Exception e){
        }
        super.onConfigurationChanged(newConfig);
    }
}
