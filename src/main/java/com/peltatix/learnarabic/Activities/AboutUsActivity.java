/*
 * Shows a static screen whose only control closes it. It also re-applies the stored language
 * whenever the device configuration changes.
 */
package com.peltatix.learnarabic.Activities;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.LanguageUtils;

public class AboutUsActivity extends AppCompatActivity {

    private Button backtomain;
    /**
     * Looked up in onCreate but never changed afterwards.
     */
    TextView abt_act_copyright;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        backtomain = (Button) findViewById(R.id.backtomain);
        abt_act_copyright = (TextView) findViewById(R.id.abt_act_copyright);


        // Calls finish, which returns the user to whatever activity started this one.
        backtomain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Reads the saved language, defaulting to EN, and re-applies it to the application
        // context. Codes other than EN, DE and FR leave the locale unchanged, and any exception is
        // swallowed so the configuration change still completes.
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
        // Called after the locale is re-applied, so the base handling sees the chosen language
        // rather than the system one.
        super.onConfigurationChanged(newConfig);
    }

}
