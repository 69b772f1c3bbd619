/*
 * Lets the user choose the exam difficulty from a spinner, which starts on the currently saved
 * level. Pressing save opens a dialog that cannot be cancelled. Its watch button saves the chosen
 * level only when a connected network is present and otherwise shows a toast; its close button
 * just dismisses it. The level is stored as the English key "Easy", "Medium" or "Hard" through
 * AppConstants, whatever the language of the labels.
 */
package com.peltatix.learnarabic.Activities;

import android.app.Dialog;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.LanguageUtils;

public class SettingActivity extends AppCompatActivity {

    Spinner spinner;
    Dialog  alertadd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        String level = AppConstants.getExamLevel(SettingActivity.this);

        // The labels are localized, but their order must match the key array in saveData, which
        // maps by position.
        final String[] items = new String[]{getString(R.string.Level_easy), getString(R.string.Level_medium), getString(R.string.Level_hard)};

        spinner             = (Spinner) findViewById(R.id.spinner);
        Button save_exam    = (Button) findViewById(R.id.save_level);


        ArrayAdapter<String> adapter = new ArrayAdapter<>(this,R.layout.spinner_item, items);
        spinner.setAdapter(adapter);

        // Any saved value other than the three keys falls back to position 0, which is Easy.
        switch (level) {
            case "Easy":
                spinner.setSelection(0);
                break;
            case "Medium":
                spinner.setSelection(1);
                break;
            case "Hard":
                spinner.setSelection(2);
                break;
            default:
                spinner.setSelection(0);
                break;
        }


        save_exam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                playVideoAd();
            }
        });



    }

    /**
     * Builds a new dialog from video_ad_dialog on every save press and stores it in alertadd,
     * replacing the previous one.
     */
    private void playVideoAd(){
        alertadd            = new Dialog(this);
        LayoutInflater factory   = LayoutInflater.from(this);
        View view           = factory.inflate(R.layout.video_ad_dialog, null);

        Button close_dialog = (Button) view.findViewById(R.id.close_dialog);
        Button watch_video  = (Button) view.findViewById(R.id.watch_video);

        // Back presses and outside touches cannot close the dialog, so only its two buttons
        // dismiss it.
        alertadd.setCancelable(false);

        close_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                alertadd.dismiss();
            }
        });

        watch_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the network check, so it closes whatever the
                // outcome.
                alertadd.dismiss();
                if (isNetworkAvailable()) {

                    try {

                        saveData();
                    } catch (Exception e) {
                        // Any exception from saveData gives the same toast as having no network.
                        Toast.makeText(SettingActivity.this, "No video available, try again later", Toast.LENGTH_SHORT).show();

                    }
                } else {
                    Toast.makeText(SettingActivity.this, "No video available, try again later", Toast.LENGTH_SHORT).show();
                }
            }
        });

        alertadd.setContentView(view);
        alertadd.show();
    }

    void saveData(){
        // Maps the spinner position to its key, so position 1 gives "Medium". With no selection
        // the position is -1, the index throws, and the caller's catch shows the failure toast.
        String Choosed = new String[]{"Easy", "Medium", "Hard"}[spinner.getSelectedItemPosition()];
        AppConstants.saveExamLevel(SettingActivity.this,Choosed);
        Toast.makeText(SettingActivity.this,"Level saved successfully",Toast.LENGTH_SHORT).show();
    }

    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Returns true only when an active network exists and reports itself connected;
     * ConnectivityManager needs the ACCESS_NETWORK_STATE permission.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try{
            // Same locale refresh as the other screens: EN, DE or FR from the saved value,
            // defaulting to "EN", with errors ignored.
            String language = AppConstants.getValue(SettingActivity.this,"USER_LANGUAGE","EN");
            if (language.equals("EN")){
                LanguageUtils.updateLanguage(getApplicationContext(), "EN");
            }else if (language.equals("DE")){
                LanguageUtils.updateLanguage(getApplicationContext(), "DE");
            }else if (language.equals("FR")){
                LanguageUtils.updateLanguage(getApplicationContext(), "FR");
            }
        }
        catch (Exception e){
        }
        super.onConfigurationChanged(newConfig);
    }
}
