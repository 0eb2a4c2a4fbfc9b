/*
 * Keeps one interstitial in a static field, so any screen can show what another screen loaded.
 * load must run first, and showAd does nothing until that ad has finished loading.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/** The app's shared interstitial: loaded by TapToStartActivity, shown when a screen closes. */
public class InterstitialHelper {
    /**
     * Null until the first load; every load swaps in a new instance.
     */
    public static InterstitialAd interstitial;

    /** Creates and loads it; ads_const 1 in pref_ads asks for non-personalised ads. */
    public static void load(Context context) {
        interstitial = new InterstitialAd(context);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        AdRequest.Builder builder = new AdRequest.Builder();
        // A missing key reads as 0, so personalised ads are requested until a choice of 1 has been
        // saved.
        if (context.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", 0) == 1) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        interstitial.loadAd(builder.build());
    }

    public static void showAd() {
        // Covers both cases where nothing can be shown: load never called, or the ad not loaded
        // yet.
        if (interstitial != null && interstitial.isLoaded()) {
            interstitial.show();
        }
    }
}
