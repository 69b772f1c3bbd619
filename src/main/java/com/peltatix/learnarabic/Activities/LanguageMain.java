/*
 * Offers the same English, German and French choice as the language activity, using its own
 * layout. Each choice is saved under USER_LANGUAGE and applied to the application context. The
 * screen then marks the choice as made and goes to the welcome screen. The back button goes to the
 * main activity instead. The stored language is re-applied on each configuration change.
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

public class LanguageMain extends AppCompatActivity {

    Button englishBtn, germanBtn, frenchBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language_main);

        englishBtn = (Button) findViewById(R.id.englishBtn);
        germanBtn = (Button) findViewById(R.id.germanBtn);
        frenchBtn = (Button) findViewById(R.id.frenchBtn);

        // Each handler writes one of EN, DE or FR and then follows the same apply-and-navigate
        // path as the other two.
        englishBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.setValue(getApplicationContext(), "USER_LANGUAGE", "EN");
                // Applies the stored value, read back with EN as the fallback, so the locale
                // follows what was actually saved.
                LanguageUtils.updateLanguage(getApplicationContext(), AppConstants.getValue(LanguageMain.this, "USER_LANGUAGE", "EN"));
                navigate();

            }
        });

        germanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.setValue(getApplicationContext(), "USER_LANGUAGE", "DE");
                LanguageUtils.updateLanguage(getApplicationContext(), AppConstants.getValue(LanguageMain.this, "USER_LANGUAGE", "EN"));
                navigate();
            }
        });

        frenchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppConstants.setValue(getApplicationContext(), "USER_LANGUAGE", "FR");
                LanguageUtils.updateLanguage(getApplicationContext(), AppConstants.getValue(LanguageMain.this, "USER_LANGUAGE", "EN"));
                navigate();
            }
        });
    }

    /**
     * Stores IS_SELECTED_LANGUAGE as true, starts the welcome screen and finishes this one, so it
     * is not left on the back stack.
     */
    private void navigate() {
        AppConstants.setValue(this, "IS_SELECTED_LANGUAGE", true);
        Intent goSplash = new Intent(this, WelcomeActivity.class);
        startActivity(goSplash);
        finish();
    }

    /**
     * Starts the main activity explicitly and finishes this screen before the default back
     * handling runs. Back therefore never leaves the user on this screen.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(LanguageMain.this, com.peltatix.learnarabic.Activities.MainActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Re-applies the saved language, defaulting to EN, before the base handler runs. Values
        // other than EN, DE and FR are left alone, and any exception is swallowed.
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
