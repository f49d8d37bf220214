package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ads SDK's banner AdView, with no ad service behind it: a plain view that its
 * layout colours, whose load completes later on the main thread, as a real load would.
 */
public class AdView extends View {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Every load succeeds here, one main-loop turn later. The SDK's load can fail, and then
     * onAdFailedToLoad is called instead.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (AdView.this.adListener != null) {
                    AdView.this.adListener.onAdLoaded();
                }
            }
        });
    }
}
