/*
 * Displays a web page inside the app under a toolbar whose up arrow finishes the activity.
 */
package all.in.one.pdf.reader.pdf.editor.Common;

import all.in.one.pdf.reader.pdf.editor.R;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the privacy policy page; up closes it. */
public class Privacy_Policy_activity extends AppCompatActivity {
    public static final String POLICY_URL = "https://privacy.example/policy";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        // The toolbar has to be installed as the support action bar before getSupportActionBar can
        // return it to enable the up arrow.
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        ((WebView) findViewById(R.id.webView)).loadUrl(POLICY_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the up arrow's id; every other item falls through to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
