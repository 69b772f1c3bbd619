/*
 * Holds one notification's title, description and date, all strings, for NotificationsAdapter to
 * fill a row. Each field stays null until it is set.
 */
package com.peltatix.learnarabic.Utils;

public class Notification {
    private String title;
    private String description;
    private String date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
