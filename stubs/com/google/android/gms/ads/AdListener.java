package com.google.android.gms.ads;

/**
 * Stand-in for the mobile ads SDK's interstitial listener (that SDK version is not served).
 */
public abstract class AdListener {

    /**
     * The SDK's AdListener also has onAdLoaded, onAdFailedToLoad, onAdOpened and onAdClicked.
     */
    public void onAdClosed() {
    }
}
