/*
 * The launcher. It applies the stored language, then either asks for a language (first start) or
 * fetches the ads and goes on to the slider, with a fallback in case the service does not answer.
 */
package com.peltatix.learnarabic.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;

import com.peltatix.learnarabic.Networking.AsyncTasker;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.LanguageUtils;

public class WelcomeActivity extends AppCompatActivity {

    private static final int SERVICE_TIMEOUT_MS = 5000;

    public static Handler handler;
    public static Runnable r;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LanguageUtils.updateLanguage(getApplicationContext(), AppConstants.getValue(this, "USER_LANGUAGE", "EN"));

        if (!AppConstants.getValue(this, "IS_SELECTED_LANGUAGE", false)) {
            startActivity(new Intent(this, LanguageActivity.class));
            finish();
            return;
        }

        // AsyncTasker removes this fallback once the service has answered.
        handler = new Handler();
        r = new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(WelcomeActivity.this, SliderActivity.class));
                finish();
            }
        };
        handler.postDelayed(r, SERVICE_TIMEOUT_MS);
        new AsyncTasker(this).execute();
    }
}
