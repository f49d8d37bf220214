package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ads SDK's MobileAds: there is no ad service to set up, so it does nothing.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /**
     * Does nothing here; the SDK's initialize sets up its ad service.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
