/*
 * Builds the about, notification, rank and settings screens over seeded data and checks what they
 * show and store. The notification tests cover listing, clearing and the badge count; the rank
 * tests cover the Easy average and per-category rows at the saved level; the settings test covers
 * when a chosen exam level is actually saved.
 */
package com.peltatix.learnarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.peltatix.learnarabic.Activities.AboutUsActivity;
import com.peltatix.learnarabic.Activities.NotificationActivity;
import com.peltatix.learnarabic.Activities.RankActivity;
import com.peltatix.learnarabic.Activities.SettingActivity;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.PrefManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class ScreensTest extends AppTest {

    /**
     * Finds a TextView below parent and returns its text as a String, for direct comparison with
     * expected text.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aboutButtonClosesTheScreen() {
        // The screen is built and resumed, so the back button's listener is attached before the
        // click.
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        about.findViewById(R.id.backtomain).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void notificationsAreListedThenClearedAndTheBadgeReset() {
        addNotification("1", "Welcome");
        addNotification("2", "New lessons");
        // A non-zero count, so the test can show that opening the screen resets it.
        AppConstants.addNotificationCount(app, 5);

        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.list_notification);
        // A ListView creates no child views until it is laid out, and this makes the shadow
        // populate them so getChildAt works.
        shadowOf(list).populateItems();
        assertEquals(2, list.getCount());
        assertEquals("Welcome", text(list.getChildAt(0), R.id.notification_title));
        assertEquals("New lessons", text(list.getChildAt(1), R.id.notification_title));
        // The default of -1 tells a missing key apart from a stored zero, so 0 here means the
        // screen wrote it.
        assertEquals(0, app.getSharedPreferences(PrefManager.PREF_NAME, 0).getInt("NOTIFICATION_COUNT", -1));

        screen.findViewById(R.id.clear).performClick();
        assertTrue(db().getNotifications().isEmpty());
        // After clearing, the empty message is shown in place of the list.
        assertEquals(app.getString(R.string.no_notification), text(screen.getWindow().getDecorView(), R.id.resultTextView));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.resultTextView).getVisibility());
    }

    @Test
    public void withoutNotificationsTheMessageShowsAndClearIsHidden() {
        NotificationActivity screen = Robolectric.buildActivity(NotificationActivity.class).setup().get();
        // With an empty notification table, the message is shown from the start and the clear
        // button stays hidden.
        assertEquals(app.getString(R.string.no_notification), text(screen.getWindow().getDecorView(), R.id.resultTextView));
        assertEquals(View.GONE, screen.findViewById(R.id.clear).getVisibility());
    }

    @Test
    public void rankShowsTheEasyAverageAndEachCategoryAtTheSavedLevel() {
        addResult(1, "Easy", "80", "30");
        // The Easy average is (80 + 60) / 2 = 70, which is the figure expected in the achievement
        // text.
        addResult(2, "Easy", "60", "40");
        addResult(1, "Medium", "90", "25");
        // The rows are shown at Medium because that is the saved level; the Easy average above
        // does not depend on it.
        AppConstants.saveExamLevel(app, "Medium");

        RankActivity screen = Robolectric.buildActivity(RankActivity.class).setup().get();
        assertEquals(app.getString(R.string.acheivement_button_settext) + "70%", text(screen.getWindow().getDecorView(), R.id.achievement));
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // A RecyclerView only binds child views during layout; a height of 1000 gives room for
        // both rows.
        list.measure(0, 0);
        list.layout(0, 0, 320, 1000);
        assertEquals(2, list.getChildCount());
        assertEquals("Greetings Test", text(list.getChildAt(0), R.id.member_name));
        // Category 1's Medium score of 90 is shown, not its Easy score of 80.
        assertEquals(app.getString(R.string.score_title) + "90 %", text(list.getChildAt(0), R.id.score3));
        assertEquals(app.getString(R.string.level_title) + "Medium", text(list.getChildAt(0), R.id.score2));
        // Category 2 has no Medium result, so its score is empty and only the " %" suffix remains.
        assertEquals(app.getString(R.string.score_title) + " %", text(list.getChildAt(1), R.id.score3));
    }

    @Test
    public void rankWithoutResultsShowsThePlaceholder() {
        // With no results, the placeholder image is visible and the card is gone.
        RankActivity screen = Robolectric.buildActivity(RankActivity.class).setup().get();
        assertEquals(View.VISIBLE, screen.findViewById(R.id.toggle_image).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.toggle_Card).getVisibility());
    }

    /**
     * Picks a spinner position and presses save, then returns the dialog that the press opened.
     */
    private Dialog saveLevel(SettingActivity screen, int position) {
        ((Spinner) screen.findViewById(R.id.spinner)).setSelection(position);
        screen.findViewById(R.id.save_level).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsSaveTheLevelOnlyAfterAVideoWatchedOnline() {
        AppConstants.saveExamLevel(app, "Hard");
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The saved level Hard is preselected at position 2, after Easy at 0 and Medium at 1.
        assertEquals(2, ((Spinner) screen.findViewById(R.id.spinner)).getSelectedItemPosition());

        Dialog dialog = saveLevel(screen, 0);
        // Closing the dialog without watching the video must leave the stored level unchanged.
        dialog.findViewById(R.id.close_dialog).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Hard", AppConstants.getExamLevel(app));

        // While online, watching the video saves the selected position 1 as Medium.
        saveLevel(screen, 1).findViewById(R.id.watch_video).performClick();
        assertEquals("Medium", AppConstants.getExamLevel(app));
        assertEquals("Level saved successfully", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network makes the screen treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        saveLevel(screen, 0).findViewById(R.id.watch_video).performClick();
        // Offline, the Easy choice is not saved and Medium remains the stored level.
        assertEquals("Medium", AppConstants.getExamLevel(app));
        assertEquals("No video available, try again later", ShadowToast.getTextOfLatestToast());
    }
}
