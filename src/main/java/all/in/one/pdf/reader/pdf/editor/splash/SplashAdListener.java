/*
 * Drives the splash screen from the interstitial's lifecycle. A loaded ad is shown at once, and
 * either a load failure or the user closing the ad hands off to openNextActivity.
 */
package all.in.one.pdf.reader.pdf.editor.splash;

import all.in.one.pdf.reader.pdf.editor.Common.SplashActivity;

import com.google.android.gms.ads.AdListener;

/** Shows the splash interstitial when it loads; a failed or closed ad moves on. */
public class SplashAdListener extends AdListener {
    public final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        // The activity's waitingForAd flag is cleared before the ad is shown, which marks that the
        // ad has arrived.
        activity.waitingForAd = false;
        activity.interstitialAd.show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.openNextActivity();
    }

    @Override
    public void onAdClosed() {
        activity.openNextActivity();
    }
}
