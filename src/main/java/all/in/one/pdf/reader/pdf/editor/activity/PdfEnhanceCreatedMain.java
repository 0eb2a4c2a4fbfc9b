/*
 * Shows PdfToImagesFragment under a toolbar, hands it its mode through the bundle_data argument,
 * and closes on the up arrow.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import app.pdf.ui.fragments.PdfToImagesFragment;

import all.in.one.pdf.reader.pdf.editor.R;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

// Hosts PdfToImagesFragment in its "pdf_to_images" mode.
public class PdfEnhanceCreatedMain extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_existing_modifying_sub);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        PdfToImagesFragment fragment = new PdfToImagesFragment();
        Bundle extras = new Bundle();
        extras.putString("bundle_data", "pdf_to_images");
        fragment.setArguments(extras);
        // replace leaves a single fragment in frameLayout; the arguments are set before the
        // transaction so the fragment can read them when it is created.
        getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, fragment).commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow has this id.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
