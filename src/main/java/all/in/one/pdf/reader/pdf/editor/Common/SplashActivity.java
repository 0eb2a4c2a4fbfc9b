/*
 * Shows a splash screen and then opens TapToStartActivity, loading an interstitial ad first when a
 * network is available. Online, onCreate requests an ad-consent update and, for users in or
 * possibly in the EEA, stores the result under "ads_const" in the "pref_ads" preferences, or shows
 * a consent dialog when the status is unknown. loadAd reads that stored value to build either a
 * default or a non-personalized request, then hands ad events to SplashAdListener. The
 * waitingForAd flag is shared between loadAd's 15-second timeout and openNextActivity, so the
 * timeout only navigates while an ad is still pending.
 */
package all.in.one.pdf.reader.pdf.editor.Common;

import all.in.one.pdf.reader.pdf.editor.splash.ConsentNoClickListener;
import all.in.one.pdf.reader.pdf.editor.splash.ConsentYesClickListener;
import all.in.one.pdf.reader.pdf.editor.splash.PrivacyPolicyClickListener;
import all.in.one.pdf.reader.pdf.editor.splash.SplashAdListener;
import all.in.one.pdf.reader.pdf.editor.splash.SplashDelayRunnable;

import all.in.one.pdf.reader.pdf.editor.R;
import all.in.one.pdf.reader.pdf.editor.activity.InterstitialHelper;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class SplashActivity extends AppCompatActivity {
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public InterstitialAd interstitialAd;
    public AdRequest adRequest;
    /**
     * Copy of the stored "ads_const" value: 1 selects a non-personalized request, while 0 or a
     * missing key gives a default request.
     */
    public int adsConst;
    /**
     * Set once an ad load starts and cleared by openNextActivity, which lets the timeout tell
     * whether navigation already happened.
     */
    public boolean waitingForAd = false;
    public ProgressBar progressBar;
    public static final int DEFAULT_FLAG = 0;

    @Override
    public void onBackPressed() {
        // Back exits the whole app rather than one screen: it calls the helper, moves the task to
        // the back, finishes, then ends the process.
        InterstitialHelper.showAd();
        moveTaskToBack(true);
        finish();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // set the layout for the activity
        setContentView(R.layout.splashactivity);
        prefs = this.getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        progressBar = findViewById(R.id.progressBar);
        progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#ffffff"), PorterDuff.Mode.MULTIPLY);

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // The consent check and ad load happen only while a network is connected or connecting;
        // otherwise SplashDelayRunnable runs after 3000 ms.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {

            ConsentInformation consentInformation = ConsentInformation.getInstance(SplashActivity.this);
            String[] publisherIds = {"YOUR_PUBLISHER_ID"};
            consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
                @Override
                public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                    // User's consent status successfully updated.
                    if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
                        if (consentStatus == ConsentStatus.PERSONALIZED) {
                            prefsEditor.putInt("ads_const", 0);
                        } else if (consentStatus == ConsentStatus.NON_PERSONALIZED) {
                            // A value of 1 makes loadAd attach the "npa" extras to the request.
                            prefsEditor.putInt("ads_const", 1);
                        } else {
                            // The consent dialog decides how to continue
                            if (consentStatus == ConsentStatus.UNKNOWN) {
                                showCMP();
                            }
                            // This return skips both the commit and loadAd, so for an unknown
                            // status the flow continues only through the dialog's listeners.
                            return;
                        }
                        // commit writes synchronously, so the loadAd call just below reads the new
                        // value.
                        prefsEditor.commit();
                    }
                    loadAd();
                }

                @Override
                public void onFailedToUpdateConsentInfo(String errorDescription) {
                    // If the update fails, loading still proceeds, using whatever "ads_const" was
                    // stored before, or 0 if nothing was stored.
                    loadAd();
                }
            });
        } else {
            new Handler().postDelayed(new SplashDelayRunnable(this), 3000);
        }

    }

    public void loadAd() {
        // Move on if the ad has not finished within 15 seconds
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: if openNextActivity already ran at 4 seconds, the flag is false by 15
                // seconds and this does nothing.
                if(waitingForAd){
                    openNextActivity();
                }
            }
        },15000);

        adsConst = prefs.getInt("ads_const", 0);
        Bundle extras = new Bundle();
        // The bundle is built every time but attached only when adsConst is 1.
        extras.putString("npa", "1");
        if (adsConst == 1) {
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        interstitialAd = new InterstitialAd(SplashActivity.this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        interstitialAd.loadAd(adRequest);
        // The flag is raised right after the load call, before the listener is attached, so the
        // timeout is armed from the start.
        waitingForAd = true;
        interstitialAd.setAdListener(new SplashAdListener(this));
    }

    public void openNextActivity() {
        // Clearing the flag first keeps a pending timeout from starting a second
        // TapToStartActivity.
        waitingForAd = false;
        Intent intent = new Intent(SplashActivity.this, TapToStartActivity.class);
        startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

    private void showCMP()
    {
        final Dialog dialog = new Dialog(SplashActivity.this);
        dialog.setContentView(R.layout.consent_form_cleartalklabs);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Neither Back nor touching outside dismisses it, so a Yes or No choice is required.
        dialog.setCancelable(false);
        LinearLayout lin_yes = dialog.findViewById(R.id.lin_yes);
        LinearLayout lin_no = dialog.findViewById(R.id.lin_no);
        TextView txt_privacy = dialog.findViewById(R.id.txt_privacy);
        txt_privacy.setText(Html.fromHtml("<a href='https://privacy.example/policy'>Learn how our partners will collect and use data under our Privacy Policy.</a>"));
        txt_privacy.setOnClickListener(new PrivacyPolicyClickListener(SplashActivity.this));
        // Both choice listeners get the activity and the dialog.
        lin_yes.setOnClickListener(new ConsentYesClickListener(SplashActivity.this,dialog));
        lin_no.setOnClickListener(new ConsentNoClickListener(SplashActivity.this,dialog));
        dialog.show();

    }
}
