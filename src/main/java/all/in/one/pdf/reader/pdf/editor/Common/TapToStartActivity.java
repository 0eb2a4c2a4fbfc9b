/*
 * Shows a start screen that begins loading the shared interstitial as soon as it is created and
 * opens HomeActivity on a button tap.
 */
package all.in.one.pdf.reader.pdf.editor.Common;

import all.in.one.pdf.reader.pdf.editor.HomeActivity;
import all.in.one.pdf.reader.pdf.editor.R;
import all.in.one.pdf.reader.pdf.editor.activity.InterstitialHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** Landing screen after the splash: loads the shared interstitial, its button opens HomeActivity. */
public class TapToStartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tap_to_start);
        // Loading here gives the ad time to arrive before a later showAd call; each creation
        // replaces the previous ad object.
        InterstitialHelper.load(this);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This activity is not finished, so back from HomeActivity returns here.
                startActivity(new Intent(TapToStartActivity.this, HomeActivity.class));
            }
        });
    }
}
