// Stand-in for the ads SDK's interstitial (plain stand-in, no network): a load succeeds on the
// next main-looper turn; show closes at once.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;
    public String adUnitId;
    public AdRequest request;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        this.request = request;
        // A load always succeeds here; onAdFailedToLoad is never called.
        new Handler(Looper.getMainLooper()).post(() -> {
            loaded = true;
            if (listener != null) {
                listener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            // Shows nothing: onAdClosed comes at once.
            loaded = false;
            if (listener != null) {
                listener.onAdClosed();
            }
        }
    }
}
