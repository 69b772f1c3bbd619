/*
 * Robolectric tests that drive the app from the main screen through its real views and seeded
 * database. Each test starts a MainActivity, taps rows or menu items, and follows the started
 * activity. It then checks titles, row texts, static state such as lastStPos and playing, the
 * sound the player holds, and what was saved in preferences or the database. Sounds get a fixed
 * length and the main looper's clock is moved by hand, so timed steps happen only when idle runs.
 * Ads come from static lists the tests fill; the click service and helpers are inherited from
 * AppTest.
 */
package com.peltatix.learnarabic.Adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.peltatix.learnarabic.Activities.AboutUsActivity;
import com.peltatix.learnarabic.Activities.EvaluationActivity;
import com.peltatix.learnarabic.Activities.LanguageMain;
import com.peltatix.learnarabic.Activities.MainActivity;
import com.peltatix.learnarabic.Activities.NotificationActivity;
import com.peltatix.learnarabic.Activities.RankActivity;
import com.peltatix.learnarabic.Activities.SettingActivity;
import com.peltatix.learnarabic.Activities.StatementActivity;
import com.peltatix.learnarabic.AppTest;
import com.peltatix.learnarabic.Fragments.RecyclerViewFragment;
import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.AdsPref;
import com.peltatix.learnarabic.Utils.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Categories, statements and their sounds, ads, exams and help, from the main screen. */
public class LearnTest extends AppTest {

    private MainActivity main;

    @Before
    public void openMain() {
        // Every sound lasts half a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // setup() runs create, start and resume, so the first list fragment is committed. idle(0)
        // then runs the posted work, so the list's rows are laid out before a test reads them.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(0);
    }

    /**
     * Advances the paused main looper's clock by the given time and runs each task due by then.
     * With 0 it runs only what is already due.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The container holds one child, the RecyclerView of the current fragment, so this also finds
     * the exam and help lists after the menu swaps them in.
     */
    private RecyclerView mainList() {
        return (RecyclerView) ((ViewGroup) main.findViewById(R.id.container)).getChildAt(0);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Taps the card of the row at the position, takes the activity that the tap started and runs
     * its pending work, so the statements are shown when it returns.
     */
    private StatementActivity openCategory(int position) throws Exception {
        mainList().getChildAt(position).findViewById(R.id.cv).performClick();
        StatementActivity screen = (StatementActivity) follow(main);
        idle(0);
        return screen;
    }

    private static View row(int position) {
        // Called on each access, so the rows are laid out from the adapter's current data before
        // getChildAt reads them.
        shadowOf(StatementActivity.lvState).populateItems();
        return StatementActivity.lvState.getChildAt(position);
    }

    private static int sound() {
        // The raw resource id the shared player was given last, comparable with R.raw ids.
        return shadowOf(StatementAdapter.mp).getSourceResId();
    }

    /** Level 3 ads, given as pairs of id and package. */
    private static void setLevel3Ads(String... idPackage) {
        // Each list is rebuilt, so index i of every list describes the same ad. The name,
        // description, link and image are derived from the id and package.
        AdsPref.ADSID3 = new ArrayList<>();
        AdsPref.AdsPackageName3 = new ArrayList<>();
        AdsPref.ADSName3 = new ArrayList<>();
        AdsPref.ADSDescription3 = new ArrayList<>();
        AdsPref.ADSDownloadLink3 = new ArrayList<>();
        AdsPref.ADSImageLinkLvl3 = new ArrayList<>();
        for (int i = 0; i < idPackage.length; i += 2) {
            AdsPref.ADSID3.add(idPackage[i]);
            AdsPref.AdsPackageName3.add(idPackage[i + 1]);
            AdsPref.ADSName3.add("Arabic Dictionary");
            AdsPref.ADSDescription3.add("Look up words");
            AdsPref.ADSDownloadLink3.add("market://details?id=" + idPackage[i + 1]);
            AdsPref.ADSImageLinkLvl3.add("http://www.appmaker.example/SSAds/images/" + idPackage[i] + ".png");
        }
    }

    @Test
    public void categoriesWithIconsOpenTheirStatementsAndTheFirstTheFavourites() throws Exception {
        RecyclerView list = mainList();
        // Three rows for the three seed categories, with the favourites entry at position 0 and
        // Greetings at 1.
        assertEquals(3, list.getChildCount());
        assertEquals("Greetings", text(list.getChildAt(1), R.id.member_name));
        ImageView icon = list.getChildAt(1).findViewById(R.id.profile_pic);
        // The icon comes from the CatIcon name in Greetings' seed row.
        assertEquals(R.drawable.cat_greetings, shadowOf(icon.getDrawable()).getCreatedFromResId());

        StatementActivity greetings = openCategory(1);
        // The extra is the list position; for Greetings it equals the CatID, 1.
        assertEquals(1, greetings.getIntent().getIntExtra("ARG", -1));
        assertEquals("Greetings", greetings.getTitle().toString());
        // Greetings has four seed statements: the heading and three phrases.
        assertEquals(4, StatementActivity.lvState.getCount());

        // StID 6 is "One" in Numbers. Marking it makes it the only favourite, so the favourites
        // entry shows that single row.
        db().UpdateStatement("6", "1");
        openCategory(0);
        List<HashMap<String, String>> favourites = HeadLineAadapterTest.lvData;
        assertEquals(1, favourites.size());
        assertEquals("One", favourites.get(0).get("SlMCaption"));
    }

    @Test
    public void rowsShowTheirCaptionsAndATapPlaysMaleThenFemale() throws Exception {
        openCategory(1);
        // Row 0 is the heading (StTypeID "1"). Its text is padded with two spaces on each side,
        // and it has no favourite button.
        assertEquals("  التحيات  ", text(row(0), R.id.statement_title));
        assertEquals(View.GONE, row(0).findViewById(R.id.favorite).getVisibility());
        assertEquals("Hello", text(row(1), R.id.statement_male));
        // Hello has no female sound or caption, so its female part is hidden. How are you? has
        // both, so it gets the (Male) and (Female) suffixes.
        assertEquals(View.GONE, row(1).findViewById(R.id.layf).getVisibility());
        assertEquals("How are you? (Male)", text(row(2), R.id.statement_male));
        assertEquals("How are you? (Female)", text(row(2), R.id.statement_female));

        View howAreYou = row(2);
        // Tapping a row opens its details, makes it the chosen row and plays the male sound first.
        howAreYou.findViewById(R.id.lay1).performClick();
        assertEquals(View.VISIBLE, howAreYou.findViewById(R.id.lay2).getVisibility());
        assertEquals(2, RecyclerViewFragment.lastStPos);
        assertEquals(R.raw.howareyou_m, sound());
        // Each sound lasts 500 ms, so by 600 ms the male sound has ended and the female one is
        // loaded and playing.
        idle(600);
        assertEquals(R.raw.howareyou_f, sound());
        assertTrue(StatementAdapter.mp.isPlaying());

        // A speak button stops what plays, else it plays its sound.
        row(1).findViewById(R.id.speakm).performClick();
        assertFalse(StatementAdapter.mp.isPlaying());
        row(1).findViewById(R.id.speakm).performClick();
        // Nothing plays now, so the second tap on the same button starts hello_m.
        assertEquals(R.raw.hello_m, sound());
        assertTrue(StatementAdapter.mp.isPlaying());
        idle(600);
        // Once Hello has ended, the female speak button of row 2 plays that row's female sound.
        row(2).findViewById(R.id.speakf).performClick();
        assertEquals(R.raw.howareyou_f, sound());
        assertTrue(StatementAdapter.mp.isPlaying());
    }

    @Test
    public void theFavouriteButtonSavesAndUnsavesTheStatement() throws Exception {
        openCategory(1);
        row(1).findViewById(R.id.favorite).performClick();
        // StID 2 is Hello, the second row of Greetings.
        assertEquals("2", db().getFavStatements(main).get(0).get("StID"));
        assertEquals(R.drawable.favorites, shadowOf(row(1).findViewById(R.id.favorite).getBackground()).getCreatedFromResId());

        row(1).findViewById(R.id.favorite).performClick();
        // A second tap writes the flag back, so no statement counts as a favourite.
        assertTrue(db().getFavStatements(main).isEmpty());
    }

    @Test
    public void playAllWalksTheRowsUntilStoppedAndNextAndPreviousMoveOneRow() throws Exception {
        StatementActivity screen = openCategory(1);
        // onCreate left lastStPos at -1, so play all starts on row 0, the heading.
        shadowOf(screen).clickMenuItem(R.id.action_play);
        assertTrue(StatementActivity.playing);
        assertEquals(0, RecyclerViewFragment.lastStPos);
        // Drawing the rows at the first row refreshes the list once, not on every draw.
        int[] refreshes = {0};
        StatementActivity.lvState.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                refreshes[0]++;
            }
        });
        // Row 0 is drawn twice while play all sits on it; a refresh on each draw would bring the
        // count to 2.
        row(0);
        row(0);
        assertTrue(refreshes[0] <= 1);
        // Play all reaches row 1 and hello_m within 2000 ms, and row 2 within 2500 ms more.
        idle(2000);
        assertEquals(1, RecyclerViewFragment.lastStPos);
        assertEquals(R.raw.hello_m, sound());
        idle(2500);
        assertEquals(2, RecyclerViewFragment.lastStPos);

        // The second press stops play all. Ten seconds later lastStPos has not moved, so no step
        // was left scheduled.
        shadowOf(screen).clickMenuItem(R.id.action_play);
        assertFalse(StatementActivity.playing);
        idle(10000);
        assertEquals(2, RecyclerViewFragment.lastStPos);

        // Next and previous each move one row and load that row's male sound: from 2 to 3 (Thank
        // you), then back to 2.
        shadowOf(screen).clickMenuItem(R.id.action_next);
        assertEquals(3, RecyclerViewFragment.lastStPos);
        assertEquals(R.raw.thanks_m, sound());
        shadowOf(screen).clickMenuItem(R.id.action_previous);
        assertEquals(2, RecyclerViewFragment.lastStPos);
        assertEquals(R.raw.howareyou_m, sound());

        // A tap on a row while all play ends play all.
        shadowOf(screen).clickMenuItem(R.id.action_play);
        // A tap on Hello while play all runs.
        row(1).findViewById(R.id.lay1).performClick();
        assertFalse(StatementActivity.playing);
    }

    @Test
    public void theTwentiethTapShowsALevel3AdWhoseTapOpensTheStoreAndCountsTheClick() throws Exception {
        // The ad tap below starts its intent from this screen, so the screen is kept for reading
        // it.
        StatementActivity screen = openCategory(1);
        // The first ad's app is installed: the ad is skipped with all its fields.
        setLevel3Ads("3", main.getPackageName(), "4", "com.example.dictionary");
        // The counter is set to 20, so the next row tap counts as the twentieth.
        AppConstants.addAdCounterLearn(main, 20);
        row(1).findViewById(R.id.lay1).performClick();

        // The popup offers the second ad, whose package is not installed. Tapping its image opens
        // that ad's store link.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_image).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.example.dictionary", store.getDataString());
        // The shown ad's id and package are saved under KEY_ID and KEY_PKG.
        assertEquals("4", AppConstants.getValue(main, "KEY_ID", ""));
        assertEquals("com.example.dictionary", AppConstants.getValue(main, "KEY_PKG", ""));
        // runTasks runs the queued background work, here the click post, so the click service then
        // holds one addclick with id "4".
        runTasks();
        assertEquals(1, service.count("addclick", "4"));
    }

    @Test
    public void withoutALevel3AdTheTwentiethTapShowsNoPopup() throws Exception {
        openCategory(1);
        // The only level-3 ad is this app itself, which is installed.
        setLevel3Ads("4", main.getPackageName());
        AppConstants.addAdCounterLearn(main, 20);
        row(1).findViewById(R.id.lay1).performClick();
        // No ad is left once the installed one is skipped. So no dialog appears, the package list
        // ends empty, and the counter still goes from 20 to 21.
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(AdsPref.AdsPackageName3.isEmpty());
        assertEquals(21, AppConstants.getAdCounterLearn(main));
    }

    @Test
    public void theMenuOpensEachScreen() {
        // Menu items and expected activities are paired by index.
        int[] items = {R.id.action_settings, R.id.action_rank, R.id.action_notifications, R.id.action_language, R.id.action_about};
        Class<?>[] screens = {SettingActivity.class, RankActivity.class, NotificationActivity.class, LanguageMain.class,
                AboutUsActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(main).clickMenuItem(items[i]);
            // Each click starts one activity. getNextStartedActivity takes it off the queue, so
            // the next pass sees only its own.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void examsShowTheLastResultAtTheSavedLevelAndOpenTheExam() throws Exception {
        // One Hard result for Greetings: score 85, time 42.
        addResult(1, "Hard", "85", "42");
        // The level is saved before the menu click because the exam list reads it when its view is
        // made.
        AppConstants.saveExamLevel(main, "Hard");
        shadowOf(main).clickMenuItem(R.id.action_exams);
        idle(0);

        RecyclerView exams = mainList();
        // Two rows, because the exam list leaves out the favourites entry.
        assertEquals(2, exams.getChildCount());
        assertEquals("Greetings Test", text(exams.getChildAt(0), R.id.member_name));
        // Score and time are shown after their label strings, with the % and s units.
        assertEquals(main.getString(R.string.score_title) + "85%", text(exams.getChildAt(0), R.id.member_score));
        assertEquals(main.getString(R.string.time_title) + "42 s", text(exams.getChildAt(0), R.id.member_time));
        // Numbers has no Hard result, so its score is empty.
        assertEquals("", text(exams.getChildAt(1), R.id.member_score));

        exams.getChildAt(0).findViewById(R.id.cv).performClick();
        Activity exam = follow(main);
        assertTrue(exam instanceof EvaluationActivity);
        // The exam gets CatID 1 as cardkey and the caption plus " Test" as its title.
        assertEquals(1, exam.getIntent().getIntExtra("cardkey", -1));
        assertEquals("Greetings Test", exam.getTitle().toString());
    }

    @Test
    public void helpListsTheLevel2AdsAndATapOpensTheAd() throws Exception {
        // The six level-2 lists are filled side by side before help opens, since the list takes
        // them when its view is made.
        AdsPref.ADSID2 = new ArrayList<>(Arrays.asList("2", "3"));
        AdsPref.AdsPackageName2 = new ArrayList<>(Arrays.asList("com.example.alphabet", "com.example.arabicgames"));
        AdsPref.ADSName2 = new ArrayList<>(Arrays.asList("Arabic Alphabet", "Arabic Games"));
        AdsPref.ADSDownloadLink2 = new ArrayList<>(Arrays.asList("market://details?id=com.example.alphabet",
                "market://details?id=com.example.arabicgames"));
        AdsPref.ADSDescription2 = new ArrayList<>(Arrays.asList("Write the 28 letters", "Play with words"));
        AdsPref.ADSImageLinkLvl2 = new ArrayList<>(Arrays.asList("http://www.appmaker.example/SSAds/images/2.png",
                "http://www.appmaker.example/SSAds/images/3.png"));
        shadowOf(main).clickMenuItem(R.id.action_help);
        idle(0);

        RecyclerView links = mainList();
        assertEquals("Arabic Games", text(links.getChildAt(1), R.id.link_text));
        // A row tap opens the level-2 dialog for that ad.
        links.getChildAt(1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.popup_image).performClick();
        // The image tap opens the second ad's store link and queues a click post for id 3.
        assertEquals("market://details?id=com.example.arabicgames", shadowOf(main).getNextStartedActivity().getDataString());
        runTasks();
        assertEquals(1, service.count("addclick", "3"));
    }
}
