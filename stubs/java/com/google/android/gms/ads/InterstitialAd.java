/*
 * Stand-in for Google Mobile Ads' full-screen ad (an ad service, not rebuilt here). It takes an
 * ad unit and requests but serves no ads: it is never loaded, so show() has nothing to show.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
