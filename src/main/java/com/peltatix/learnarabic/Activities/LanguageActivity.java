/*
 * Lets the user pick English, German or French. It saves the choice in a shared preference store
 * and applies it to the application context. It then marks the choice as made and moves to the
 * welcome screen, closing itself. The same stored USER_LANGUAGE value is read again on every
 * configuration change so the chosen language keeps winning over the system locale.
 */
package com.peltatix.learnarabic.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.LanguageUtils;

public class LanguageActivity extends AppCompatActivity {

    Button englishBtn, germanBtn, frenchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);

        englishBtn = (Button) findViewById(R.id.englishBtn);
        germanBtn = (Button) findViewById(R.id.germanBtn);
        frenchBtn = (Button) findViewById(R.id.frenchBtn);

        // The three button handlers differ only in the code they store: EN, DE or FR.
        englishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.setValue(getApplicationContext(), "USER_LANGUAGE", "EN");
                // Reads back the value just written, with EN as the fallback, rather than passing
                // the literal. The locale applied is therefore whatever the store now holds.
                LanguageUtils.updateLanguage(getApplicationContext(), AppConstants.getValue(LanguageActivity.this, "USER_LANGUAGE", "EN"));
                navigate();

            }
        });

        germanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.setValue(getApplicationContext(), "USER_LANGUAGE", "DE");
                LanguageUtils.updateLanguage(getApplicationContext(), AppConstants.getValue(LanguageActivity.this, "USER_LANGUAGE", "EN"));
                navigate();
            }
        });

        frenchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.setValue(getApplicationContext(), "USER_LANGUAGE", "FR");
                LanguageUtils.updateLanguage(getApplicationContext(), AppConstants.getValue(LanguageActivity.this, "USER_LANGUAGE", "EN"));
                navigate();
            }
        });
    }

    /**
     * Setting IS_SELECTED_LANGUAGE to true before leaving records that a language has been picked,
     * as a boolean stored alongside USER_LANGUAGE.
     */
    private void navigate() {
        AppConstants.setValue(this, "IS_SELECTED_LANGUAGE", true);
        Intent goSplash = new Intent(this, WelcomeActivity.class);
        startActivity(goSplash);
        // Finishing removes this screen from the back stack, so pressing back on the welcome
        // screen does not return here.
        finish();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // For example, with USER_LANGUAGE stored as DE, the DE branch re-applies German. An
        // unrecognised code changes nothing, and exceptions are ignored so super still runs.
        try {
            String language = AppConstants.getValue(this, "USER_LANGUAGE", "EN");
            if (language.equals("EN")) {
                LanguageUtils.updateLanguage(getApplicationContext(), "EN");
            } else if (language.equals("DE")) {
                LanguageUtils.updateLanguage(getApplicationContext(), "DE");
            } else if (language.equals("FR")) {
                LanguageUtils.updateLanguage(getApplicationContext(), "FR");
            }

        } catch (Exception e) {
        }
        super.onConfigurationChanged(newConfig);
    }

}
