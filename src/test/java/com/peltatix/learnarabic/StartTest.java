/*
 * Starts the app from the intent the manifest registers as its launcher, then walks from screen to
 * screen with follow, which prints each step. A fresh install goes through the language picker,
 * the welcome screen's ad loading and the intro to MainActivity. A second launch, with the
 * language already stored, has to reach the intro and then the main screen without the picker.
 */
package com.peltatix.learnarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.peltatix.learnarabic.Activities.LanguageActivity;
import com.peltatix.learnarabic.Activities.MainActivity;
import com.peltatix.learnarabic.Activities.SliderActivity;
import com.peltatix.learnarabic.Activities.WelcomeActivity;
import com.peltatix.learnarabic.Utils.AdsPref;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

/** The app's start, from the manifest's launcher activity; it prints the screens it reaches. */
public class StartTest extends AppTest {

    /**
     * Builds whatever activity the manifest names as the launcher, with the launch intent, instead
     * of naming a class directly.
     */
    private Activity launch() throws Exception {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("Launcher " + launcher.getSimpleName());
        return Robolectric.buildActivity(launcher, launch).setup().get();
    }

    @Test
    public void freshInstallAsksTheLanguageThenGoesThroughAdsAndIntroToMain() throws Exception {
        // On a fresh install no language is stored, so the launcher must open the picker.
        Activity language = follow(launch());
        assertTrue(language instanceof LanguageActivity);
        language.findViewById(R.id.englishBtn).performClick();

        Activity welcome = follow(language);
        assertTrue(welcome instanceof WelcomeActivity);
        // The welcome screen's ad request sits on the paused executor until this runs, so the ad
        // lists are only filled after it.
        runTasks();
        assertEquals(Arrays.asList("2", "3"), AdsPref.ADSID2);

        Activity intro = follow(welcome);
        assertTrue(intro instanceof SliderActivity);
        // On the first run, the intro moves on only when its start button is pressed.
        intro.findViewById(R.id.btn_start).performClick();
        assertTrue(follow(intro) instanceof MainActivity);

        System.out.println("Second start:");
        // Same application state, so the language choice stored by the first run carries over into
        // this launch.
        Activity again = launch();
        runTasks();
        Activity slider = follow(again);
        assertTrue(slider instanceof SliderActivity);
        // On the second start, the intro reaches the main screen with no click.
        assertTrue(follow(slider) instanceof MainActivity);
    }
}
