/*
 * Checks the two language pickers and the language handling of the other screens. For each button,
 * a picker must store the code under USER_LANGUAGE, switch the app's resource locale, mark
 * IS_SELECTED_LANGUAGE, start WelcomeActivity and finish itself. The last test changes each
 * screen's configuration to English and expects the stored German to come back.
 */
package com.peltatix.learnarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.res.Configuration;

import com.peltatix.learnarabic.Activities.AboutUsActivity;
import com.peltatix.learnarabic.Activities.LanguageActivity;
import com.peltatix.learnarabic.Activities.LanguageMain;
import com.peltatix.learnarabic.Activities.MainActivity;
import com.peltatix.learnarabic.Activities.NotificationActivity;
import com.peltatix.learnarabic.Activities.RankActivity;
import com.peltatix.learnarabic.Activities.SettingActivity;
import com.peltatix.learnarabic.Activities.WelcomeActivity;
import com.peltatix.learnarabic.Utils.AppConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class LanguageTest extends AppTest {

    /**
     * The primary locale of the application's resources, as a lower-case language code such as
     * "de".
     */
    private String appLanguage() {
        return app.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    /**
     * Builds a new instance of the screen for each button, so every choice is checked on an
     * untouched activity.
     */
    private void assertEachChoiceStoredAppliedAndWelcomed(Class<? extends Activity> screen) {
        // The two arrays are parallel, so entry i of codes is the code expected from button i.
        int[] buttons = {R.id.englishBtn, R.id.germanBtn, R.id.frenchBtn};
        String[] codes = {"EN", "DE", "FR"};
        for (int i = 0; i < buttons.length; i++) {
            // Cleared before each click so that the later true value can only have come from this
            // click.
            AppConstants.setValue(app, "IS_SELECTED_LANGUAGE", false);
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            activity.findViewById(buttons[i]).performClick();

            assertEquals(codes[i], AppConstants.getValue(app, "USER_LANGUAGE", ""));
            // The stored codes are upper case and Locale languages are lower case, so the code is
            // lowered with ROOT to avoid locale-dependent case rules.
            assertEquals(codes[i].toLowerCase(Locale.ROOT), appLanguage());
            assertTrue(AppConstants.getValue(app, "IS_SELECTED_LANGUAGE", false));
            assertEquals(WelcomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // The picker must also finish itself, so the user does not land back on it.
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void languageScreenStoresEachChoiceAndGoesToWelcome() {
        assertEachChoiceStoredAppliedAndWelcomed(LanguageActivity.class);
    }

    @Test
    public void languageMainStoresEachChoiceAndBackOpensMain() {
        assertEachChoiceStoredAppliedAndWelcomed(LanguageMain.class);

        // A new instance is built because the ones from the loop have already finished.
        LanguageMain screen = Robolectric.buildActivity(LanguageMain.class).setup().get();
        screen.onBackPressed();
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyScreenReappliesStoredLanguageOnConfigurationChange() {
        // The same check runs on each of these six screens in turn.
        List<Class<? extends Activity>> screens = Arrays.asList(AboutUsActivity.class, LanguageActivity.class,
                LanguageMain.class, NotificationActivity.class, RankActivity.class, SettingActivity.class);
        for (Class<? extends Activity> screen : screens) {
            // Set again on every pass, because a screen's clicks or resets could have changed the
            // stored value.
            AppConstants.setValue(app, "USER_LANGUAGE", "DE");
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            // Copies the current configuration and changes only its locale, so all other fields
            // stay as they were.
            Configuration english = new Configuration(app.getResources().getConfiguration());
            english.setLocale(Locale.ENGLISH);
            // Passes the English configuration to the screen as a runtime change.
            controller.configurationChange(english);
            // The screen's name is the failure message, so a failure points to the screen that did
            // not restore German.
            assertEquals(screen.getSimpleName(), "de", appLanguage());
        }
    }
}
