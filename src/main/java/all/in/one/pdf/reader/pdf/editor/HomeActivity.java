/*
 * Runs the app's home screen: five tiles each lead to a PDF screen, a popup menu offers consent,
 * rating, contact, sharing and privacy entries, and an adaptive banner fills the ad container.
 * onCreate reads the stored ads mode, creates the interstitial, attaches its close listener and
 * requests the first ad, then loads the banner and only after that wires the click listeners. The
 * tile clicks and the close listener share pendingDestination: a tile writes it before showing the
 * ad, and the listener reads it once the ad is dismissed, after first requesting a fresh
 * interstitial so a later tap can show one again.
 */
package all.in.one.pdf.reader.pdf.editor;

import app.ui.common.PermissionConstants;

import all.in.one.pdf.reader.pdf.editor.Common.ChangeConsent_Activity;
import all.in.one.pdf.reader.pdf.editor.Common.Privacy_Policy_activity;
import all.in.one.pdf.reader.pdf.editor.activity.InterstitialHelper;
import all.in.one.pdf.reader.pdf.editor.activity.PdfActivityList;
import all.in.one.pdf.reader.pdf.editor.activity.PdfCreateSub;
import all.in.one.pdf.reader.pdf.editor.activity.PdfEnhanceCreatedMain;
import all.in.one.pdf.reader.pdf.editor.activity.PdfModifyExistingMain;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.app.ActivityCompat;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Home screen with five tiles. A tap first stores pendingDestination. If interstitialAd.isLoaded()
 * is true, the tap only calls show(), and the screen switch happens solely in the onAdClosed()
 * callback;
 * otherwise the tap starts the screen itself.
 */
@SuppressWarnings("deprecation")
public class HomeActivity extends AppCompatActivity {

    /**
     * Tile and menu-button views, looked up by id in onCreate; they stay null until then, so
     * nothing may touch them earlier.
     */
    public LinearLayout viewPdfLayout, imageToPdfLayout, textToPdfLayout, enhancePdfLayout, modifyPdfLayout,popupMenuLayout;
    public RelativeLayout adContainer;
    public InterstitialAd interstitialAd;
    public SharedPreferences prefs;
    /**
     * Read once in onCreate from the pref_ads store, defaulting to 0. A value of 0 builds plain
     * requests; any other value adds the npa extra to both the banner request and the interstitial
     * request.
     */
    public int adsMode;

    /**
     * Static, so it outlives this instance. The image tile sets it to 1 and the text tile sets it
     * to 2, and it is the only value that tells those two taps apart, since both open
     * PdfCreateSub; the other tiles leave it unchanged.
     */
    public static int lastSelection;
    /**
     * Written before each tile's branch and read later in onAdClosed. Nothing sets it back to 0,
     * so the latest tap's value stays in place.
     */
    public int pendingDestination = 0; // 0: none, 1: pdf list,2: image to pdf,3: text to pdf,4: enhance created pdfs,5: modify existing pdfs

    /**
     * Builds and sends a new interstitial request. Both branches add the same test device, and
     * only a nonzero adsMode adds the npa=1 extras bundle for the AdMob adapter, which asks for
     * non-personalized ads. It is called from onCreate for the first ad and from onAdClosed after
     * each shown ad, so a later tap can find a loaded one.
     */
    public final void loadInterstitialAd() {
        AdRequest.Builder builder;
        if (adsMode == 0) {
            builder = new AdRequest.Builder();
            builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
        } else {
            builder = new AdRequest.Builder();
            builder.addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID");
            Bundle extras1 = new Bundle();
            extras1.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras1);
        }
        AdRequest adRequest = builder.build();
        interstitialAd.loadAd(adRequest);
    }

    @Override
    public void onBackPressed() {
        // Back always closes this activity, after InterstitialHelper.showAd().
        InterstitialHelper.showAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Asks at startup for every permission in PermissionConstants.PERMISSIONS with request
        // code 0; the call returns at once and the rest of onCreate goes on without waiting for
        // the answer.
        ActivityCompat.requestPermissions(this, PermissionConstants.PERMISSIONS, 0);
        prefs = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        adsMode = prefs.getInt("ads_const", 0);
        adContainer = findViewById(R.id.adView);


        // Created once and kept for the life of the activity. Every tile click reads it, so it
        // must exist before the listeners below are wired.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");

        // Reload the interstitial ad and open the screen the user picked
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // The next ad is requested before navigating, so it can load while the chosen
                // screen opens.
                loadInterstitialAd();

                // These are separate ifs rather than else-if, but pendingDestination holds one
                // value, so at most one branch runs. Values 2 and 3 both open PdfCreateSub and
                // differ only through lastSelection.
                if (pendingDestination == 1) {
                    Intent intent = new Intent(HomeActivity.this, PdfActivityList.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                if (pendingDestination == 2) {
                    Intent intent = new Intent(HomeActivity.this, PdfCreateSub.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                if (pendingDestination == 3) {
                    Intent intent = new Intent(HomeActivity.this, PdfCreateSub.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                if (pendingDestination == 4) {
                    Intent intent = new Intent(HomeActivity.this, PdfEnhanceCreatedMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                if (pendingDestination == 5) {
                    Intent intent = new Intent(HomeActivity.this, PdfModifyExistingMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }


            }
        });
        // The first request goes out only after interstitialAd exists and its onAdClosed()
        // listener is attached.
        loadInterstitialAd();

        // Both branches build the same anchored adaptive banner and add it to adContainer. They
        // differ only in the npa extra for a nonzero adsMode, as in loadInterstitialAd, and no
        // test device is added here.
        AdView adView;
        AdRequest.Builder builder;
        if (adsMode == 0) {
            adView = new AdView(this);
            adView.setAdSize(getAdaptiveAdSize());
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adContainer.addView(adView);
            builder = new AdRequest.Builder();
        } else {
            adView = new AdView(this);
            adView.setAdSize(getAdaptiveAdSize());
            adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            adContainer.addView(adView);
            builder = new AdRequest.Builder();
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
        }
        adView.loadAd(builder.build());

        viewPdfLayout = findViewById(R.id.linViewPDF);
        imageToPdfLayout = findViewById(R.id.linImageToPdf);
        textToPdfLayout = findViewById(R.id.linTextToPdf);
        enhancePdfLayout = findViewById(R.id.linEnhanceCreatePDFs);
        modifyPdfLayout = findViewById(R.id.linModifyPDFs);
        popupMenuLayout = findViewById(R.id.linPopupMenu);
        popupMenuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh PopupMenu is built on each tap, anchored to the menu button and filled
                // from R.menu.menu_main.
                PopupMenu popup = new PopupMenu(HomeActivity.this, popupMenuLayout);

                popup.getMenuInflater().inflate(R.menu.menu_main, popup.getMenu());

                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        Intent i;

                        // Every case returns true, including unknown ids, so each menu click
                        // counts as handled.
                        switch (item.getItemId()) {

                            case R.id.change_consent:
                                i = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(i);
                                return true;

                            case R.id.rate:
                                // Rate and share first check connectivity; when offline they show
                                // a short centered toast instead of launching anything.
                                if (isNetworkAvailable()) {
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    // NEW_TASK opens the store page in its own task rather than on
                                    // top of this one.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(intent);
                                    return true;
                                } else {
                                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                    return true;
                                }

                            case R.id.contact:
                                Intent email = new Intent(Intent.ACTION_SEND);
                                email.setType("message/rfc822");
                                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                                email.putExtra(Intent.EXTRA_SUBJECT, "");
                                email.putExtra(Intent.EXTRA_TEXT, "");
                                // If no app can send the mail, the ActivityNotFoundException is
                                // caught and the tap does nothing.
                                try {
                                    startActivity(Intent.createChooser(email, "Send mail..."));
                                } catch (ActivityNotFoundException ex) {
                                }
                                return true;

                            case R.id.share:
                                // The share text joins the greeting and the store address with no
                                // space between them.
                                if (isNetworkAvailable()) {
                                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                                    sharingIntent.setType("text/plain");
                                    sharingIntent.putExtra(Intent.EXTRA_TEXT, "Hi! I'm using a PDF App : All In One PDF Application. Check it out:" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                                    sharingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(Intent.createChooser(sharingIntent, "Share with Friends"));
                                } else {
                                    Toast toast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                                    toast.setGravity(Gravity.CENTER, 0, 0);
                                    toast.show();
                                }
                                return true;

                            case R.id.privacy:
                                Intent intent = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                startActivity(intent);
                                return true;

                            default:
                                return true;
                        }
                    }
                });

                popup.show();
            }
        });

        viewPdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be stored before the branch, because when show() is called the onAdClosed()
                // callback reads it to pick the screen.
                pendingDestination = 1;
                Intent intent;

                // A null interstitialAd or a false isLoaded() both open the list directly; only a
                // true isLoaded() defers navigation to onAdClosed().
                if (interstitialAd == null) {
                    intent = new Intent(HomeActivity.this, PdfActivityList.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                } else {
                    intent = new Intent(HomeActivity.this, PdfActivityList.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Follows the same show-or-open pattern as the PDF list tile, but also stores
        // lastSelection = 1 before branching.
        imageToPdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSelection = 1;
                pendingDestination = 2;
                Intent intent;

                if (interstitialAd == null) {
                    intent = new Intent(HomeActivity.this, PdfCreateSub.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (interstitialAd.isLoaded()) {
                    interstitialAd.show();


                } else {
                    intent = new Intent(HomeActivity.this, PdfCreateSub.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });

        // Works like the image tile, with lastSelection 2 and pendingDestination 3, and opens the
        // same PdfCreateSub screen.
        textToPdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lastSelection = 2;
                pendingDestination = 3;
                Intent intent;

                if (interstitialAd == null) {
                    intent = new Intent(HomeActivity.this, PdfCreateSub.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (interstitialAd.isLoaded()) {
                    interstitialAd.show();

                } else {
                    intent = new Intent(HomeActivity.this, PdfCreateSub.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        // The enhance and modify tiles follow the same pattern without touching lastSelection.
        enhancePdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingDestination = 4;
                Intent intent;

                if (interstitialAd == null) {
                    intent = new Intent(HomeActivity.this, PdfEnhanceCreatedMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (interstitialAd.isLoaded()) {
                    interstitialAd.show();


                } else {
                    intent = new Intent(HomeActivity.this, PdfEnhanceCreatedMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
        modifyPdfLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pendingDestination = 5;
                Intent intent;

                if (interstitialAd == null) {
                    intent = new Intent(HomeActivity.this, PdfModifyExistingMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else if (interstitialAd.isLoaded()) {
                    interstitialAd.show();


                } else {
                    intent = new Intent(HomeActivity.this, PdfModifyExistingMain.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Computes the banner width in dp by dividing the display width in pixels by the density and
     * truncating with the int cast; for example, 1080 px at density 2.625 gives 411.43, so 411.
     * AdMob then picks the anchored adaptive height for that width in the current orientation.
     */
    public final AdSize getAdaptiveAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidth);
    }


    /**
     * Returns true while the active network is connected or connecting. With no active network,
     * getActiveNetworkInfo returns null, so the result is false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();

        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

}
