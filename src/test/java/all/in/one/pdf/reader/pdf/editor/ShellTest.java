/*
 * Checks the app's shell screens: splash consent flow, tap-to-start, home tiles and popup menu,
 * the consent change screen and the privacy policy. Consent is checked in two stores: the consent
 * SDK's status and the int "ads_const" in "pref_ads". Per these assertions, that int is 1 for
 * non-personalized and 0 for personalized. Navigation is checked by matching a class name or
 * action inside the string form of the next started Intent. Going offline is simulated by clearing
 * the active network info.
 */
package all.in.one.pdf.reader.pdf.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.pdf.reader.pdf.editor.Common.*;
import all.in.one.pdf.reader.pdf.editor.activity.*;
import android.app.*;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.WebView;
import app.ui.common.PermissionConstants;
import com.google.ads.consent.*;
import com.google.ads.mediation.admob.AdMobAdapter;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    Application app = RuntimeEnvironment.getApplication();

    <T extends Activity> T start(Class<T> c) { return Robolectric.setupActivity(c); }
    /**
     * idleFor moves the paused looper's clock forward and runs every post due by then. idle(0)
     * runs only posts that are already due.
     */
    void idle(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }
    void stored(ConsentStatus s, int c) {
        assertEquals(s, ConsentInformation.getInstance(app).getConsentStatus());
        // The -1 default shows the key was never written.
        assertEquals(c, app.getSharedPreferences("pref_ads", 0).getInt("ads_const", -1));
    }
    Object next() { return shadowOf(app).getNextStartedActivity(); }
    /**
     * String.valueOf(null) is "null", so opened("null") asserts that no activity was started.
     */
    void opened(String c) { assertTrue(c, String.valueOf(next()).contains(c)); }
    /**
     * With no active network info, the app treats the device as offline.
     */
    void offline() { shadowOf((ConnectivityManager) app.getSystemService("connectivity")).setActiveNetworkInfo(null); }

    @Test public void splashKnownConsent() {
        ConsentInformation.getInstance(app).setConsentStatus(ConsentStatus.NON_PERSONALIZED);
        start(SplashActivity.class);
        idle(0);
        stored(ConsentStatus.NON_PERSONALIZED, 1);
        opened("TapToStartActivity");
    }

    @Test public void splashFirstRun() {
        start(SplashActivity.class);
        idle(0);
        var d = ShadowDialog.getLatestDialog();
        // Back does not dismiss the first-run consent dialog.
        d.onBackPressed();
        assertTrue(d.isShowing());
        d.findViewById(R.id.txt_privacy).performClick();
        opened("Privacy_Policy_activity");
        // "Yes" dismisses the dialog and stores PERSONALIZED with 0.
        d.findViewById(R.id.lin_yes).performClick();
        assertFalse(d.isShowing());
        stored(ConsentStatus.PERSONALIZED, 0);
        // The dismissed dialog's views still respond, and "No" overwrites the stores with
        // NON_PERSONALIZED and 1.
        d.findViewById(R.id.lin_no).performClick();
        stored(ConsentStatus.NON_PERSONALIZED, 1);
        idle(0);
        opened("TapToStartActivity");
    }

    @Test public void splashOffline() {
        offline();
        start(SplashActivity.class);
        // Offline, nothing has started at 2900 ms. TapToStartActivity starts once 3000 ms have
        // passed.
        idle(2900);
        assertNull(next());
        idle(100);
        opened("TapToStartActivity");
    }

    @Test public void tapToStartThenHomeBack() {
        start(TapToStartActivity.class).findViewById(R.id.btnStart).performClick();
        opened("HomeActivity");
        var h = start(HomeActivity.class);
        assertTrue(InterstitialHelper.interstitial.isLoaded());
        h.onBackPressed();
        // Back from home consumes the loaded interstitial and finishes the activity.
        assertFalse(InterstitialHelper.interstitial.isLoaded());
        assertTrue(h.isFinishing());
    }

    @Test public void homeTiles() {
        var h = start(HomeActivity.class);
        // Home requests PermissionConstants.PERMISSIONS as soon as it starts.
        assertArrayEquals(PermissionConstants.PERMISSIONS, shadowOf(h).getLastRequestedPermission().requestedPermissions);
        int[] ids = {R.id.linViewPDF, R.id.linImageToPdf, R.id.linTextToPdf, R.id.linEnhanceCreatePDFs, R.id.linModifyPDFs};
        String[] to = {"PdfActivityList", "PdfCreateSub", "PdfCreateSub", "PdfEnhanceCreatedMain", "PdfModifyExistingMain"};
        for (int i = 0; i < 5; i++) {
            if (i % 2 == 0) idle(0);
            h.findViewById(ids[i]).performClick();
            opened(to[i]);
            // The image and text tiles leave 1 and 2 in lastSelection, which PdfCreateSub later
            // uses to choose its mode.
            if (i > 0 && i < 3) assertEquals(i, HomeActivity.lastSelection);
        }
    }

    @Test public void homeMenu() {
        start(HomeActivity.class).findViewById(R.id.linPopupMenu).performClick();
        var p = ShadowPopupMenu.getLatestPopupMenu();
        var l = shadowOf(p).getOnMenuItemClickListener();
        int[] ids = {R.id.change_consent, R.id.privacy, R.id.rate, R.id.contact, R.id.share, R.id.share};
        // "rate" opens a VIEW intent, while contact and share open choosers. The second share runs
        // offline and must start nothing.
        String[] to = {"ChangeConsent_Activity", "Privacy_Policy_activity", "VIEW", "CHOOSER", "CHOOSER", "null"};
        for (int i = 0; i < 6; i++) {
            // Clearing the queue first keeps an earlier intent from being mistaken for the offline
            // share.
            if (i == 5) { shadowOf(app).clearNextStartedActivities(); offline(); }
            l.onMenuItemClick(p.getMenu().findItem(ids[i]));
            opened(to[i]);
        }
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
        assertEquals(android.view.Gravity.CENTER, ShadowToast.getLatestToast().getGravity());
    }

    @Test public void changeConsent() {
        var c = start(ChangeConsent_Activity.class);
        c.findViewById(R.id.lin_no).performClick();
        assertTrue(c.isFinishing());
        stored(ConsentStatus.NON_PERSONALIZED, 1);
        start(TapToStartActivity.class);
        // Once non-personalized consent is stored, the interstitial request built by
        // TapToStartActivity carries AdMobAdapter network extras.
        assertTrue(InterstitialHelper.interstitial.request.networkExtras.containsKey(AdMobAdapter.class));
    }

    @Test public void privacyPolicy() {
        var p = start(Privacy_Policy_activity.class);
        assertEquals("https://privacy.example/policy", shadowOf((WebView) p.findViewById(R.id.webView)).getLastLoadedUrl());
        // The home/up menu item finishes the policy screen.
        shadowOf(p).clickMenuItem(android.R.id.home);
        assertTrue(p.isFinishing());
    }
}
