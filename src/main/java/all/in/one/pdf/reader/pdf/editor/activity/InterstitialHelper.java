package all.in.one.pdf.reader.pdf.editor.activity;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;

import d.e.b.a.a.e_2;
import d.e.b.a.a.m;

/** The app's shared interstitial: loaded by TapToStartActivity, shown when a screen closes. */
public class InterstitialHelper {
    public static m interstitial;

    /** Creates and loads it; ads_const 1 in pref_ads asks for non-personalised ads. */
    public static void load(Context context) {
        interstitial = new m(context);
        interstitial.d("YOUR_INTERSTITIAL_AD_UNIT_ID");
        e_2.a_2 builder = new e_2.a_2();
        if (context.getSharedPreferences("pref_ads", Context.MODE_PRIVATE).getInt("ads_const", 0) == 1) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.a(AdMobAdapter.class, extras);
        }
        interstitial.b(builder.c());
    }

    public static void showAd() {
        if (interstitial != null && interstitial.a()) {
            interstitial.f();
        }
    }
}
