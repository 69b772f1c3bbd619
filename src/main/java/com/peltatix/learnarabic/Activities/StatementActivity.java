/*
 * The statements of the chosen category. Its menu plays them all in turn, or moves one row on or
 * back.
 */
package com.peltatix.learnarabic.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.peltatix.learnarabic.Adapters.HeadLineAadapterTest;
import com.peltatix.learnarabic.Adapters.StatementAdapter;
import com.peltatix.learnarabic.Fragments.RecyclerViewFragment;
import com.peltatix.learnarabic.R;

/**
 * The list, play item, playing flag and interstitial are public statics that code outside this
 * class can reach. A second instance would overwrite them.
 */
public class StatementActivity extends AppCompatActivity {

    public static ListView lvState;
    public static MenuItem action_play;
    public static boolean playing;
    public static InterstitialAd mInterstitialAd;

    private StatementAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ARG extra indexes MainActivity.lstCats, so it is a list position, and 0 (the
        // favourites entry) is used when it is absent. lstCats is filled by MainActivity.onCreate,
        // which must have run in this process.
        setTitle(MainActivity.lstCats.get(getIntent().getIntExtra("ARG", 0)).get("CLCaption"));

        // No row is chosen yet: play all moves on to the first row before it plays.
        RecyclerViewFragment.lastStPos = -1;
        // Reset because the flag is static and may still be true from an earlier screen.
        playing = false;
        lvState = new ListView(this);
        setContentView(lvState);
        // The rows come from the static HeadLineAadapterTest.lvData, so that list must already
        // hold the chosen category's statements when this screen starts.
        adapter = new StatementAdapter(this, HeadLineAadapterTest.lvData);
        lvState.setAdapter(adapter);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.statement_menu, menu);
        // Kept so that stopPlaying can reset the icon. It stays null until the menu is built,
        // which is why stopPlaying checks it.
        action_play = menu.findItem(R.id.action_play);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_play:
                // One item toggles: while playing it stops; otherwise it sets the flag, shows the
                // pause icon, keeps the screen on and starts the adapter's play all.
                if (playing) {
                    stopPlaying();
                } else {
                    playing = true;
                    item.setIcon(android.R.drawable.ic_media_pause);
                    StatementAdapter.keepScreenAwake(this);
                    adapter.startListMedia();
                }
                return true;
            case R.id.action_next:
                // Next and previous go through the adapter and leave the playing flag and icon as
                // they are.
                adapter.next();
                return true;
            case R.id.action_previous:
                adapter.Previous();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving or covering the screen stops play all, so no sound or pending step keeps running
        // behind it.
        stopPlaying();
    }

    /** Stops the sound and the pending step of play all. */
    private void stopPlaying() {
        // brace may be null when play all has never been scheduled. Removing runBrace drops the
        // step that would move to the next row.
        if (StatementAdapter.brace != null) {
            StatementAdapter.brace.removeCallbacks(StatementAdapter.runBrace);
        }
        adapter.stopMedia();
        // Releases the screen-on hold taken when play all started.
        StatementAdapter.destroyScreenAwake(this);
        playing = false;
        if (action_play != null) {
            action_play.setIcon(R.drawable.ic_action_play);
        }
    }
}
