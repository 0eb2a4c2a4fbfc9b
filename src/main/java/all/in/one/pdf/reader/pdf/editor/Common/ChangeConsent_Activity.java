/*
 * Records the ad consent choice in two places: the consent SDK's status and ads_const in pref_ads,
 * which InterstitialHelper reads on its next load. Both rows share one click handler, and the
 * screen closes once the choice is saved.
 */
package all.in.one.pdf.reader.pdf.editor.Common;

import all.in.one.pdf.reader.pdf.editor.R;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/** The splash's consent choice again: personalised (ads_const 0) or non-personalised (1) ads. */
public class ChangeConsent_Activity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.consent_form_cleartalklabs);
        findViewById(R.id.lin_yes).setOnClickListener(this);
        findViewById(R.id.lin_no).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only lin_yes counts as consent; lin_no, the only other view wired here, falls to
        // non-personalised.
        boolean personalized = v.getId() == R.id.lin_yes;
        ConsentInformation.getInstance(this).setConsentStatus(personalized ? ConsentStatus.PERSONALIZED : ConsentStatus.NON_PERSONALIZED);
        // commit writes synchronously, so the value is stored before the screen closes and any
        // later ad load reads the new choice.
        getSharedPreferences("pref_ads", Context.MODE_PRIVATE).edit().putInt("ads_const", personalized ? 0 : 1).commit();
        finish();
    }
}
