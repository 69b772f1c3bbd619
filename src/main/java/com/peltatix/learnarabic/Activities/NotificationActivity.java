/*
 * Shows the notifications stored in the shared DatabaseHelper as a list. If the database returns
 * none, it shows a "no notification" message and hides the list and the clear button. onCreate
 * looks up the views, fills the list through getNotification, then sets the launcher badge and the
 * stored notification count to zero. The clear button deletes every row and runs the same
 * load-and-display logic on whatever the database then returns. Each row passes from
 * NotificationData to Notification to NotificationsAdapter.
 */
package com.peltatix.learnarabic.Activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.peltatix.learnarabic.Adapters.NotificationsAdapter;
import com.peltatix.learnarabic.DB.DatabaseHelper;
import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.AppConstants;
import com.peltatix.learnarabic.Utils.LanguageUtils;
import com.peltatix.learnarabic.Utils.Notification;
import com.peltatix.learnarabic.Utils.NotificationData;

import java.util.ArrayList;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationActivity extends AppCompatActivity {
    ListView listNotification = null;
    TextView resultTextView = null;
    /**
     * Backing list given to NotificationsAdapter; both getNotification and the clear handler
     * append to it.
     */
    List<Notification> arrayListNotification;
    /**
     * Raw rows from the last database read, static so every instance of this class shares them.
     */
    public static List<NotificationData> Notifications;
    /**
     * Shared helper obtained through DatabaseHelper.getInstance in onCreate.
     */
    public static DatabaseHelper db;
    Button clear;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        arrayListNotification = new ArrayList<>();
        db                    = DatabaseHelper.getInstance(this);
        // Stores 6 in the static AppConstants.mCurrentSelectedPosition each time this screen is
        // created.
        AppConstants.mCurrentSelectedPosition = 6;

        clear                 = (Button) findViewById(R.id.clear);
        listNotification      = (ListView) findViewById(R.id.list_notification);
        resultTextView        = (TextView) findViewById(R.id.resultTextView);
        // Must run after the three findViewById calls, because getNotification uses
        // listNotification, resultTextView and clear.
        getNotification();


        // Opening the screen zeroes both the launcher badge and the saved count; any exception
        // from either call is swallowed so it cannot stop onCreate.
        try {
            ShortcutBadger.applyCount(NotificationActivity.this, 0);
            AppConstants.addNotificationCount(this, 0);
        }catch (Exception e){
        }

        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.deleteAllNotifications(db);
                // Re-reads after deleting, so the screen shows what the database actually holds
                // rather than assuming it is empty.
                Notifications = db.getNotifications();
                // Same mapping as getNotification, except that the title comes from titleAr
                // instead of titleEn.
                if (Notifications.size() > 0) {
                    for(int i=0;i<Notifications.size();i++){
                        Notification _notification = new Notification();
                        _notification.setDescription(Notifications.get(i).descreptionEn);
                        _notification.setTitle(Notifications.get(i).titleAr);
                        _notification.setDate(Notifications.get(i).date);

                        arrayListNotification.add(_notification);
                    }

                    NotificationsAdapter adapter = new NotificationsAdapter(NotificationActivity.this, arrayListNotification);
                    listNotification.setAdapter(adapter);

                } else {
                    // Empty case: the message replaces both the list and the clear button.
                    resultTextView.setVisibility(View.VISIBLE);
                    clear.setVisibility(View.GONE);
                    listNotification.setVisibility(View.GONE);
                    resultTextView.setText(getString(R.string.no_notification));
                }
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }
    public void onResume()
    {
        super.onResume();
    }

    /**
     * Reads every notification row and converts each one into a Notification (description from
     * descreptionEn, title from titleEn, plus the date), then sets a new adapter; three rows give
     * three list items. With zero rows it shows the empty message instead. The result of
     * db.getNotifications is used directly, so it must not be null.
     */
    public void getNotification() {
        Notifications = db.getNotifications();
        if (Notifications.size() > 0) {
            for(int i=0;i<Notifications.size();i++){
                Notification _notification = new Notification();
                    _notification.setDescription(Notifications.get(i).descreptionEn);
                    _notification.setTitle(Notifications.get(i).titleEn);
                    _notification.setDate(Notifications.get(i).date);

                arrayListNotification.add(_notification);
            }

            NotificationsAdapter adapter = new NotificationsAdapter(this, arrayListNotification);
            listNotification.setAdapter(adapter);

        } else {
            resultTextView.setVisibility(View.VISIBLE);
            clear.setVisibility(View.GONE);
            listNotification.setVisibility(View.GONE);
            resultTextView.setText(getString(R.string.no_notification));
        }
    }


    @Override
    public void onBackPressed() {
        // Back always leads to MainActivity: it is started explicitly, and this activity is
        // finished before the default back handling runs.
        Intent i = new Intent(NotificationActivity.this,MainActivity.class);
        startActivity(i);
        finish();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try{
            // Re-applies the saved language, which defaults to "EN"; only EN, DE and FR are
            // applied, and any other value leaves the locale as it is. Exceptions are ignored so
            // the super call below still runs.
            String language = AppConstants.getValue(NotificationActivity.this,"USER_LANGUAGE","EN");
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
