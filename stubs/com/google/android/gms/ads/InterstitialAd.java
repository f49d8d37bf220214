package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the ads SDK's InterstitialAd, with no ad service behind it: a load makes an ad
 * ready at once, and showing one logs a line and closes it straight away.
 */
public final class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * The SDK loads over the network and may fail. Here isLoaded turns true at once.
     */
    public void loadAd(AdRequest adRequest) {
        this.loaded = true;
    }

    public boolean isLoaded() {
        return this.loaded;
    }

    /**
     * Logs one line under the tag InterstitialAd where the SDK shows a full-screen ad.
     */
    public void show() {
        Log.i(TAG, "Interstitial " + this.adUnitId + " shows");
        this.loaded = false;
        // No screen of its own to wait on, so it is closed as soon as it shows.
        if (this.adListener != null) {
            this.adListener.onAdClosed();
        }
    }
}
