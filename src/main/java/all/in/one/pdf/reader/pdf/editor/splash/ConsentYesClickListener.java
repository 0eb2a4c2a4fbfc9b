/*
 * Records the user's ad consent choice from the splash dialog. A click sets the consent status,
 * stores the matching number under "ads_const" in the activity's preferences, closes the dialog
 * and starts the ad load. Subclasses choose the status and the number through the package-private
 * constructor.
 */
package all.in.one.pdf.reader.pdf.editor.splash;

import all.in.one.pdf.reader.pdf.editor.Common.SplashActivity;

import android.app.Dialog;
import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/** Consent dialog's Yes: personalised ads (ads_const 0). */
public class ConsentYesClickListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;
    public final ConsentStatus status;
    public final int adsConst;

    public ConsentYesClickListener(SplashActivity activity, Dialog dialog) {
        this(activity, dialog, ConsentStatus.PERSONALIZED, 0);
    }

    ConsentYesClickListener(SplashActivity activity, Dialog dialog, ConsentStatus status, int adsConst) {
        this.activity = activity;
        this.dialog = dialog;
        this.status = status;
        this.adsConst = adsConst;
    }

    @Override
    public void onClick(View v) {
        ConsentInformation.getInstance(activity).setConsentStatus(status);
        activity.prefsEditor.putInt("ads_const", adsConst);
        // The preference is committed before loadAd runs, so the value is already written when
        // loading starts.
        activity.prefsEditor.commit();
        dialog.dismiss();
        activity.loadAd();
    }
}
