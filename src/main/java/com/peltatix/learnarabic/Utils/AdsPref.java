/*
 * Holds process-wide ad data as eighteen public static string lists, in three numbered groups that
 * each have a download link, image link, description, package name, ID and name list.
 */
package com.peltatix.learnarabic.Utils;

import java.util.ArrayList;

public class AdsPref {

    /**
     * Every list starts empty. Because the fields are public, static and not final, all code in
     * the process shares them and can fill or replace them, and nothing here keeps the lists the
     * same length.
     */
    public static ArrayList<String> ADSDownloadLink1 = new ArrayList<>();
    public static ArrayList<String> ADSDownloadLink2 = new ArrayList<>();
    public static ArrayList<String> ADSDownloadLink3  = new ArrayList<>();
    public static ArrayList<String> ADSImageLinkLvl1 = new ArrayList<>();
    public static ArrayList<String> ADSImageLinkLvl2 = new ArrayList<>();
    public static ArrayList<String> ADSImageLinkLvl3  = new ArrayList<>();
    public static ArrayList<String> ADSDescription1 = new ArrayList<>();
    public static ArrayList<String> ADSDescription2 = new ArrayList<>();
    public static ArrayList<String> ADSDescription3  = new ArrayList<>();
    public static ArrayList<String> AdsPackageName1 = new ArrayList<>();
    public static ArrayList<String> AdsPackageName2 = new ArrayList<>();
    public static ArrayList<String> AdsPackageName3 = new ArrayList<>();
    public static ArrayList<String> ADSID1 = new ArrayList<>();
    public static ArrayList<String> ADSID2 = new ArrayList<>();
    public static ArrayList<String> ADSID3 = new ArrayList<>();
    public static ArrayList<String> ADSName1 = new ArrayList<>();
    public static ArrayList<String> ADSName2 = new ArrayList<>();
    public static ArrayList<String> ADSName3 = new ArrayList<>();

}
