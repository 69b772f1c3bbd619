/*
 * Carries one notification's date, ID, and English and Arabic title and description as plain
 * public strings.
 */
package com.peltatix.learnarabic.Utils;

import android.provider.BaseColumns;

public class NotificationData {
    public String date;
    public String titleEn;
    public String descreptionEn;
    public String titleAr ;
    public  String descreptionAr;
    public String Id;

    /**
     * The ID comes first in the arguments, before the date, which differs from the field order.
     */
    public NotificationData(String Id,String date, String titleEn, String descreptionEn, String titleAr, String descreptionAr) {
        this.Id = Id;
        this.date = date;
        this.titleEn = titleEn;
        this.descreptionEn = descreptionEn;
        this.titleAr = titleAr;
        this.descreptionAr = descreptionAr;

    }
     /**
      * Groups column-name constants that match the field names. Implementing BaseColumns also
      * brings in its _ID and _COUNT constants.
      */
     public static abstract class NotificationValue implements BaseColumns{


        public static final String date="date";
        public static final String titleEn="titleEn";
        public static final String descriptionEn = "descriptionEn";
        public static final String titleAr="titleAr";
        public static final String descriptionAr = "descriptionAr";
        public static final String Id = "Id";
    }
}
