/*
 * Shows one PDF tool screen under a toolbar. onCreate reads a tool number, builds the matching
 * fragment and commits it into frameLayout with a single replace; tools that share a fragment
 * class also get a 'bundle_data' argument. The toolbar is installed as the action bar, so the
 * menu_main overflow and the Up arrow both route through onOptionsItemSelected. That handler opens
 * the consent, privacy, mail, store and share screens, and checks isNetworkAvailable before the
 * two that need a network. Back calls InterstitialHelper.showAd and then finishes, while Up
 * finishes directly.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import all.in.one.pdf.reader.pdf.editor.fragments.PageOperationFragment;
import all.in.one.pdf.reader.pdf.editor.fragments.MergePdfFragment;
import app.pdf.ui.fragments.WatermarkFragment;
import app.pdf.ui.fragments.PdfToImagesFragment;
import app.pdf.ui.fragments.RemoveDuplicatePagesFragment;
import all.in.one.pdf.reader.pdf.editor.fragments.RotatePdfFragment;
import all.in.one.pdf.reader.pdf.editor.fragments.SplitPdfFragment;

import all.in.one.pdf.reader.pdf.editor.Common.ChangeConsent_Activity;
import all.in.one.pdf.reader.pdf.editor.Common.Privacy_Policy_activity;
import all.in.one.pdf.reader.pdf.editor.R;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;


/**
 * Hosts a single tool fragment, picked once in onCreate from the intent's "tool" extra, else from
 * the static PdfModifyExistingMain.selectedTool, so one of them must be set before this activity
 * starts.
 */
public class PdfModifyingExistingSub extends AppCompatActivity {
    public FrameLayout frameLayout;
    /**
     * Stays null until the tool branch in onCreate assigns it; it is then the fragment placed in
     * frameLayout.
     */
    public Fragment fragment = null;
    public FragmentManager fragmentManager;
    public FragmentTransaction fragmentTransaction;
    /**
     * Argument bundle created anew in each onCreate. Only tools 4, 6, 7 and 8 write into it, all
     * under the one key 'bundle_data', and attach it to their fragment.
     */
    public Bundle extras;
    public Toolbar toolbar;

    @Override
    public void onBackPressed() {
        // The back key calls InterstitialHelper.showAd before finish, while the Up arrow in
        // onOptionsItemSelected finishes without this call.
        InterstitialHelper.showAd();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_existing_modifying_sub);
        this.extras = new Bundle();
        this.toolbar = findViewById(R.id.toolbar);
        // setSupportActionBar must run first, because getSupportActionBar returns the bar for this
        // toolbar only after it. The three calls below show the Up arrow and hide the title on
        // that bar.
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.frameLayout = findViewById(R.id.frameLayout);
        // Pick the tool fragment chosen on the main screen
        int i = getIntent().getIntExtra("tool", PdfModifyExistingMain.selectedTool);
        // Values 1 to 9 each pick a tool, with 3 handled by the final else as WatermarkFragment;
        // any other value leaves fragment null.
        if (i == 1) {
            this.fragment = new MergePdfFragment();
        } else if (i == 2) {
            this.fragment = new SplitPdfFragment();
        } else if (i != 3) {
            if (i == 4) {
                // Tools 4, 6 and 7 all use PageOperationFragment and differ only by the
                // 'bundle_data' string; for example, tool 6 gives a PageOperationFragment whose
                // arguments hold 'Remove pages'.
                this.fragment = new PageOperationFragment();
                this.extras.putString("bundle_data", "Compress PDF");
                this.fragment.setArguments(this.extras);
            } else if (i == 5) {
                this.fragment = new RemoveDuplicatePagesFragment();
            } else if (i == 6) {
                this.fragment = new PageOperationFragment();
                this.extras.putString("bundle_data", "Remove pages");
                this.fragment.setArguments(this.extras);
            } else if (i == 7) {
                this.fragment = new PageOperationFragment();
                this.extras.putString("bundle_data", "Reorder pages");
                this.fragment.setArguments(this.extras);
            } else if (i == 8) {
                // PdfToImagesFragment receives 'extract_images' under the same 'bundle_data' key.
                this.fragment = new PdfToImagesFragment();
                this.extras.putString("bundle_data", "extract_images");
                this.fragment.setArguments(this.extras);
            } else if (i == 9) {
                this.fragment = new RotatePdfFragment();
            }
        } else {
            this.fragment = new WatermarkFragment();
        }
        // The transaction is built only after the branch above, so it always carries the fragment
        // chosen for the tool.
        this.fragmentManager = getSupportFragmentManager();
        this.fragmentTransaction = this.fragmentManager.beginTransaction();
        // replace swaps out whatever sits in frameLayout. savedInstanceState is never checked, so
        // each onCreate, including one after a configuration change, commits a new fragment
        // instance.
        this.fragmentTransaction.replace(R.id.frameLayout, this.fragment);
        this.fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        // commit schedules the transaction rather than running it at once, so the fragment is
        // attached after onCreate returns.
        this.fragmentTransaction.commit();
    }

    public boolean isNetworkAvailable() {
        // getActiveNetworkInfo returns null when no network is active, which the null check turns
        // into false; a network that is still connecting counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu_main items appear in the toolbar overflow.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled id returns true to end dispatch; any other id goes to super through the
        // default case.
        switch (item.getItemId()) {
            case R.id.change_consent:
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing instance of the target screen come
                // forward, and the activities above it in the stack are cleared.
                Intent intent = new Intent(getApplicationContext(), ChangeConsent_Activity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                return true;
            case R.id.contact:
                // The mail chooser is prefilled with one recipient and an empty subject and body.
                // If no app can take it, the ActivityNotFoundException is swallowed, and the item
                // counts as handled either way.
                Intent data = new Intent("android.intent.action.SEND");
                data.setType("message/rfc822");
                data.putExtra("android.intent.extra.EMAIL", new String[]{"contact@mail.example"});
                data.putExtra("android.intent.extra.SUBJECT", "");
                data.putExtra("android.intent.extra.TEXT", "");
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
                // Rate and share need a network; offline they only show a short centered
                // toast.
                if (isNetworkAvailable()) {
                    Intent intenRate = new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    intenRate.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The store page opens in its own task.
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
                    // Share sends plain text holding the store link built from getPackageName, and
                    // the user picks the app through a chooser.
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
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
