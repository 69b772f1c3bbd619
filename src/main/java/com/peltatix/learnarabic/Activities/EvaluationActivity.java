/*
 * The exam of one category (extra cardkey), titled with the extra title.
 */
package com.peltatix.learnarabic.Activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class EvaluationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("title"));
    }

    /**
     * Reports whether the package manager knows the package. The lookup uses no flags, and only
     * NameNotFoundException is caught and read as not installed; any other failure propagates.
     */
    public static boolean isPackageInstalled(String pkg, PackageManager pm) {
        try {
            pm.getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
