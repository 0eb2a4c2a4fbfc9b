package all.in.one.pdf.reader.pdf.editor.activity;

import app.pdf.ui.fragments.PdfToImagesFragment;

import all.in.one.pdf.reader.pdf.editor.R;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import c.b.c.h_2;
import c.l.b.b0;

// Hosts PdfToImagesFragment in its "pdf_to_images" mode.
public class PdfEnhanceCreatedMain extends h_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_existing_modifying_sub);
        H(findViewById(R.id.toolbar));
        D().n(true);
        Fragment fragment = new PdfToImagesFragment();
        Bundle extras = new Bundle();
        extras.putString("bundle_data", "pdf_to_images");
        fragment.G0(extras);
        b0 transaction = new c.l.b.a_2(y());
        transaction.g(R.id.frameLayout, fragment);
        transaction.c();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
