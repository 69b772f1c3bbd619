/*
 * Runs the welcome screen's ad loading and the AsyncTask senders against the AdsService started by
 * AppTest, then checks what the app stored and what the service received. withEmptyAnswers
 * temporarily replaces the service with a server that answers every request with no body, so the
 * same paths can be run against empty replies. In the failure cases the tests only require that
 * the app does not throw and still reaches the intro.
 */
package com.peltatix.learnarabic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;

import com.peltatix.learnarabic.Activities.AboutUsActivity;
import com.peltatix.learnarabic.Activities.SliderActivity;
import com.peltatix.learnarabic.Activities.WelcomeActivity;
import com.peltatix.learnarabic.Networking.AsyncSendClick;
import com.peltatix.learnarabic.Networking.AsyncSendDownload;
import com.peltatix.learnarabic.Networking.AsyncSendRank;
import com.peltatix.learnarabic.Networking.SendEmailAsync;
import com.peltatix.learnarabic.Utils.AdsPref;
import com.peltatix.learnarabic.Utils.AppConstants;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.concurrent.Callable;

import ssads.AdsService;

public class NetworkTest extends AppTest {

    /**
     * The language is marked as chosen, and the welcome screen's queued tasks, including the ad
     * request, are run before it is returned.
     */
    private Activity startWelcome() {
        AppConstants.setValue(app, "IS_SELECTED_LANGUAGE", true);
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        runTasks();
        return welcome;
    }

    /** Runs the job while every request is answered with no body (204), then starts the service again. */
    private static <T> T withEmptyAnswers(Callable<T> job) throws Exception {
        service.stop();
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        empty.createContext("/", exchange -> {
            // A length of -1 sends the 204 with no response body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        empty.start();
        try {
            return job.call();
        } finally {
            empty.stop(0);
            service = AdsService.start();
        }
    }

    @Test
    public void adsAreKeptByLevelWithoutThoseOfInstalledApps() throws Exception {
        // Registers this package as installed, so its ad should be dropped from the stored lists.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.prayertimes";
        shadowOf(app.getPackageManager()).installPackage(installed);

        // The welcome screen has to go on to the intro before the ad lists below are checked.
        assertTrue(follow(startWelcome()) instanceof SliderActivity);
        assertEquals(Arrays.asList("1"), AdsPref.ADSID1);
        assertEquals(Arrays.asList("Arabic Alphabet", "Arabic Games"), AdsPref.ADSName2);
        assertEquals(Arrays.asList("4"), AdsPref.ADSID3);
        // For the third level, the package name and market link are kept in step with the id list.
        assertEquals(Arrays.asList("com.example.dictionary"), AdsPref.AdsPackageName3);
        assertEquals(Arrays.asList("market://details?id=com.example.dictionary"), AdsPref.ADSDownloadLink3);
    }

    @Test
    public void withTheServiceDownTheStartStillReachesTheIntro() throws Exception {
        // With the service stopped, requests fail and the start has to carry on without ads.
        service.stop();
        try {
            assertTrue(follow(startWelcome()) instanceof SliderActivity);
        } finally {
            // Restarted in finally so that a failed assertion does not leave the shared service
            // down.
            service = AdsService.start();
        }
        // A second pass runs the same start against replies that are empty.
        assertTrue(withEmptyAnswers(() -> follow(startWelcome())) instanceof SliderActivity);
    }

    @Test
    public void clickDownloadAndRankPostTheirFields() throws Exception {
        // The registration id is static and is sent as RankRegID, so it is set before the tasks
        // run.
        AppConstants.regId = "registration-1";
        new AsyncSendClick(app).execute("http://www.appmaker.example/SSAds/AdsService1.svc/addclick", "4");
        new AsyncSendDownload(app).execute("http://www.appmaker.example/SSAds/AdsService1.svc/adddownload", "2");
        // The rank values are passed in the order category, level, score, time.
        new AsyncSendRank(app).execute("http://www.learnapp.example/SSAds/LearnArabicService1.svc/addrank", "1", "Easy", "80", "30");
        // All three tasks sit on the paused executor until this call, so their requests go out
        // only now.
        runTasks();

        // The service groups the JSON bodies it received by the last segment of the request path.
        JSONObject click = service.received.get("addclick").get(0);
        assertEquals(app.getPackageName(), click.getString("AppPackageName"));
        assertEquals(AppConstants.getMacAddr(), click.getString("UserDeviceID"));
        // count confirms that exactly one addclick request carried the id "4".
        assertEquals(1, service.count("addclick", "4"));
        assertEquals(app.getPackageName(), service.received.get("adddownload").get(0).getString("AppPackageName"));
        assertEquals(1, service.count("adddownload", "2"));
        JSONObject rank = service.received.get("addrank").get(0);
        // All six rank fields are joined into one string, so a single comparison shows every
        // mismatch at once.
        assertEquals("1 Easy 80 30 1 registration-1", rank.getString("RankCatID") + " " + rank.getString("RankLevelID") + " "
                + rank.getString("RankScore") + " " + rank.getString("RankTime") + " " + rank.getString("RankAppID") + " "
                + rank.getString("RankRegID"));
        assertEquals(AppConstants.getMacAddr(), rank.getString("RankDeviceID"));

        // Against empty replies there is nothing to check except that the tasks finish without
        // throwing.
        withEmptyAnswers(() -> {
            new AsyncSendClick(app).execute("http://www.appmaker.example/SSAds/AdsService1.svc/addclick", "4");
            new AsyncSendRank(app).execute("http://www.learnapp.example/SSAds/LearnArabicService1.svc/addrank", "1", "Easy", "80", "30");
            runTasks();
            return null;
        });
    }

    @Test
    public void aSuggestionIsSentAndAnEmptyOneRefused() throws Exception {
        Activity screen = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        // The task is given the activity, which it needs in order to show its toast.
        new SendEmailAsync(screen).execute("More lessons, please");
        runTasks();
        assertEquals("Suggestion sent Successfully, Thank you.", ShadowToast.getTextOfLatestToast());
        assertEquals("More lessons, please", service.received.get("sendemail").get(0).optString("EmailBody"));

        // An empty body gets the error toast.
        new SendEmailAsync(screen).execute("");
        runTasks();
        assertEquals("Error occurred, please try again later.", ShadowToast.getTextOfLatestToast());

        // Against an empty reply, the send only has to complete without an exception.
        withEmptyAnswers(() -> {
            new SendEmailAsync(screen).execute("More lessons, please");
            runTasks();
            return null;
        });
    }
}
