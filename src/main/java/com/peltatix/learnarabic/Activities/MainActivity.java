/*
 * Lists the categories; its menu reaches the exams, help and the other screens.
 */
package com.peltatix.learnarabic.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.peltatix.learnarabic.DB.DatabaseHelper;
import com.peltatix.learnarabic.Fragments.HelpFragment;
import com.peltatix.learnarabic.Fragments.RecyclerViewFragment;
import com.peltatix.learnarabic.R;

import java.util.HashMap;
import java.util.List;

/**
 * Shows one fragment at a time in R.id.container: the category list at start, replaced by the exam
 * list or help from the menu. The other menu items start separate activities.
 */
public class MainActivity extends AppCompatActivity {

    /** The categories in the stored language; row 0 is the favourites entry. */
    public static List<HashMap<String, String>> lstCats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run before any exam list is built, since RecyclerViewFragment reads this static db
        // for it. It receives the single DatabaseHelper.
        RecyclerViewFragment.db = DatabaseHelper.getInstance(this);
        // Loaded on each creation into a static list, so it holds the language stored at that
        // moment. The category list and StatementActivity both index into it.
        lstCats = RecyclerViewFragment.db.getCategories(this);
        // After a configuration change the fragment manager restores the fragment that was
        // showing, so the list is added only on a fresh start.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, RecyclerViewFragment.newInstance(false)).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the click; other ids go to the superclass.
        switch (item.getItemId()) {
            case R.id.action_exams:
                showFragment(RecyclerViewFragment.newInstance(true));
                return true;
            case R.id.action_help:
                showFragment(new HelpFragment());
                return true;
            case R.id.action_settings:
                return open(SettingActivity.class);
            case R.id.action_rank:
                return open(RankActivity.class);
            case R.id.action_notifications:
                return open(NotificationActivity.class);
            case R.id.action_language:
                return open(LanguageMain.class);
            case R.id.action_about:
                return open(AboutUsActivity.class);
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Starts the given activity with no extras and returns true, so each menu case can return the
     * result directly.
     */
    private boolean open(Class<?> screen) {
        startActivity(new Intent(this, screen));
        return true;
    }

    /** Shows the fragment in place of the list; back returns to the list. */
    private void showFragment(Fragment fragment) {
        // Each call adds a back stack entry. Opening exams and then help stacks two, so back
        // returns first to exams, then to the list.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, fragment).addToBackStack(null).commit();
    }
}
