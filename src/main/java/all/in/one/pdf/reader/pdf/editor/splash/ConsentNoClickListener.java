/*
 * Reuses the Yes listener's whole click sequence and changes only the consent status and the
 * stored value.
 */
package all.in.one.pdf.reader.pdf.editor.splash;

import all.in.one.pdf.reader.pdf.editor.Common.SplashActivity;

import android.app.Dialog;

import com.google.ads.consent.ConsentStatus;

/** Consent dialog's No: non-personalised ads (ads_const 1). */
public class ConsentNoClickListener extends ConsentYesClickListener {
    public ConsentNoClickListener(SplashActivity activity, Dialog dialog) {
        super(activity, dialog, ConsentStatus.NON_PERSONALIZED, 1);
    }
}
