package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the mobile ads SDK's interstitial ad (that SDK version is not served). The app loads one
 * but never shows it, so a load has nothing to report and its listener is never called.
 */
public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * The SDK class also has show() and isLoaded(); here loading sends no request.
     */
    public void loadAd(AdRequest request) {
    }
}
