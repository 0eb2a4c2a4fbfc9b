/*
 * Opens the privacy policy screen on top of the splash activity when its view is tapped.
 */
package all.in.one.pdf.reader.pdf.editor.splash;

import all.in.one.pdf.reader.pdf.editor.Common.Privacy_Policy_activity;
import all.in.one.pdf.reader.pdf.editor.Common.SplashActivity;

import android.content.Intent;
import android.view.View;

/** Opens the privacy policy from the consent dialog. */
public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public PrivacyPolicyClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent is explicit and started from the splash activity, so the splash screen stays
        // underneath and returns when the policy screen closes.
        activity.startActivity(new Intent(activity, Privacy_Policy_activity.class));
    }
}
