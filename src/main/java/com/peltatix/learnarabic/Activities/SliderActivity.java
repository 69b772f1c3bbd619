/*
 * The intro page, shown on the first launch only; later launches go straight to the main screen.
 */
package com.peltatix.learnarabic.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.PrefManager;

public class SliderActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the check so that the click listener below can record that the intro was
        // seen.
        final PrefManager prefManager = new PrefManager(this);
        if (!PrefManager.isFirstTimeLaunch()) {
            // launchMain finishes this activity, so back from the main screen leaves the app
            // instead of showing the intro.
            launchMain();
            return;
        }

        setContentView(R.layout.activity_slider);
        findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is cleared only when the start button is pressed; leaving by back keeps
                // the intro for the next launch.
                prefManager.setFirstTimeLaunch(false);
                launchMain();
            }
        });
    }

    private void launchMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
