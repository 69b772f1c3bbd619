/*
 * Shows each Notification as one notification_item row with its title, description and date. A new
 * row view is inflated only when the list has none to reuse.
 */
package com.peltatix.learnarabic.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.peltatix.learnarabic.R;
import com.peltatix.learnarabic.Utils.Notification;

import java.util.List;

public class NotificationsAdapter extends ArrayAdapter<Notification> {

    public NotificationsAdapter(Context context, List<Notification> items) {
        super(context, R.layout.notification_item, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a row that the list recycles. Reusing it saves an inflate per row, and
        // all three fields are set again, so text left from the earlier item is overwritten.
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.notification_item, parent, false);
        }
        Notification notification = getItem(position);
        ((TextView) convertView.findViewById(R.id.notification_title)).setText(notification.getTitle());
        ((TextView) convertView.findViewById(R.id.notification_description)).setText(notification.getDescription());
        ((TextView) convertView.findViewById(R.id.notification_date)).setText(notification.getDate());
        return convertView;
    }
}
