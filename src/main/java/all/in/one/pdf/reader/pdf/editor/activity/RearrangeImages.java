/*
 * Lets the user reorder a list of image paths, shown one per row in a vertical RecyclerView, and
 * hands the list back to the caller. The list arrives as 'preview_images'. It goes back as
 * 'result' with RESULT_OK from both the back key and the Up arrow, and PreviewActivity reads it on
 * request 1. A sort button opens a MaterialDialog whose choice goes to a SortOptionsListener built
 * with this activity. An adaptive banner sized to the screen width sits in adContainer, and its
 * request depends on the 'ads_const' preference; the overflow menu offers the consent, privacy,
 * contact, rate and share entries.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import all.in.one.pdf.reader.pdf.editor.listeners.SortOptionsListener;
import all.in.one.pdf.reader.pdf.editor.adapters.RearrangeImagesAdapter;

import all.in.one.pdf.reader.pdf.editor.Common.ChangeConsent_Activity;
import all.in.one.pdf.reader.pdf.editor.Common.Privacy_Policy_activity;
import all.in.one.pdf.reader.pdf.editor.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;


import java.util.ArrayList;

public class RearrangeImages extends AppCompatActivity implements RearrangeImagesAdapter.OnItemActionListener {

    /**
     * Read from the 'preview_images' extra in onCreate and sent back whole as 'result' when the
     * screen is left by the back key or the Up arrow.
     */
    public ArrayList<String> imagePaths;
    public RearrangeImagesAdapter adapter;
    public Toolbar toolbar;
    public static final int defaultSortOrder = 0;
    public Button sortButton;
    public SharedPreferences preferences;

    public SharedPreferences adPreferences;
    /**
     * Value of 'ads_const' in the 'pref_ads' file, or 0 when the key is absent. With 0 the ad
     * request carries no extras, and any other value adds the 'npa' extra.
     */
    public int adMode;
    public RelativeLayout adContainer;

    @Override
    public void onBackPressed() {
        // InterstitialHelper.showAd is called before the result is set; the Up arrow path sets the
        // same result but skips this call.
        InterstitialHelper.showAd();
        Intent intent = new Intent();
        intent.putStringArrayListExtra("result", imagePaths);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rearrange_images_new);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar's bar only after setSupportActionBar above;
        // these calls show the Up arrow and hide the title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        adPreferences = getSharedPreferences("pref_ads", Context.MODE_PRIVATE);
        adMode = adPreferences.getInt("ads_const", 0);
        adContainer = findViewById(R.id.adView);
        AdView adView;
        AdRequest.Builder requestBuilder;
        if (adMode == 0) {
            // Both branches build and attach the banner the same way and differ only in the extras
            // put on the request.
            adView = new AdView(this);
            adView.setAdSize(computeAdSize());
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adContainer.addView(adView);
            requestBuilder = new AdRequest.Builder();

        } else {
            adView = new AdView(this);
            adView.setAdSize(computeAdSize());
            adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
            adContainer.addView(adView);
            requestBuilder = new AdRequest.Builder();
            // Ask for non-personalized ads
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            // The bundle is registered for AdMobAdapter, so the 'npa' value travels with the
            // request built below.
            requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);

        }
        // The ad loads once per onCreate, using the request from whichever branch ran.
        adView.loadAd(requestBuilder.build());
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        sortButton = findViewById(R.id.sort);
        sortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(RearrangeImages.this);
                builder.title(R.string.sort_by_title);
                builder.items(R.array.sort_options_images);
                // The list comes from sort_options_images, the same array PreviewActivity uses,
                // and a tapped entry is handled by a SortOptionsListener given this activity.
                builder.itemsCallback(new SortOptionsListener(RearrangeImages.this));
                builder.negativeText(R.string.cancel).show();
            }
        });
        // imagePaths is set after the sort button is wired, but a sort tap can only arrive after
        // onCreate has returned, when the list is already in place.
        imagePaths = getIntent().getStringArrayListExtra("preview_images");
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The activity serves as both the context and the item action listener for the adapter.
        adapter = new RearrangeImagesAdapter(this, imagePaths, this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * The width in density-independent pixels is the pixel width divided by density, truncated.
     * For example, 1080 px at density 2.625 gives 411, and the anchored adaptive banner size for
     * the current orientation is requested at that width.
     */
    public final AdSize computeAdSize() {
        int adWidthPixels;
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        adWidthPixels = (int) (widthPixels / outMetrics.density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(this, adWidthPixels);
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the info is null, so the result is false; a connection still
        // being set up counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.change_consent:
                Intent intent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            case R.id.contact:
                Intent data = new Intent("android.intent.action.SEND");
                data.setType("message/rfc822");
                data.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                data.putExtra("android.intent.extra.SUBJECT", "");
                data.putExtra("android.intent.extra.TEXT", "");
                // A missing mail app raises ActivityNotFoundException, which is swallowed, and the
                // item is reported as handled either way.
                try {
                    startActivity(Intent.createChooser(data, "Send mail..."));
                    return true;
                } catch (ActivityNotFoundException e) {
                    return true;
                }
            case R.id.privacy:
                Intent intenPrivacy = new Intent(getApplicationContext(), Privacy_Policy_activity.class);
                intenPrivacy.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intenPrivacy);
                return true;
            case R.id.rate:
                // The store page for this package opens only when a network is up; otherwise a
                // short toast is shown at screen center.
                if (isNetworkAvailable()) {
                    Intent intenRate = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    intenRate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    intenRate.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intenRate);
                } else {
                    Toast mtoast = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    mtoast.setGravity(Gravity.CENTER, 0, 0);
                    mtoast.show();
                }
                return true;
            case R.id.share:
                if (isNetworkAvailable()) {
                    Intent intenshare = new Intent("android.intent.action.SEND");
                    intenshare.setType("text/plain");
                    intenshare.putExtra("android.intent.extra.TEXT", "Hi! I'm using a PDF App : All In One PDF Application. Check it out:http://play.google.com/store/apps/details?id=" + getPackageName());
                    intenshare.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(Intent.createChooser(intenshare, "Share with Friends"));
                } else {
                    Toast mtoast2 = Toast.makeText(getApplicationContext(), "No Internet Connection..", Toast.LENGTH_SHORT);
                    mtoast2.setGravity(Gravity.CENTER, 0, 0);
                    mtoast2.show();
                }
                return true;
            case android.R.id.home:
                // Up returns the same 'result' list as the back key, so the caller gets the
                // reordering whichever way the user leaves.
                Intent intent2 = new Intent();
                intent2.putStringArrayListExtra("result", imagePaths);
                setResult(RESULT_OK, intent2);
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
