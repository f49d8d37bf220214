package com.google.android.gms.ads;

/**
 * Stand-in for the ads SDK's AdListener: its callbacks do nothing until overridden.
 */
public abstract class AdListener {
    /**
     * The SDK's AdListener has more callbacks than these two, such as onAdFailedToLoad.
     */
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
