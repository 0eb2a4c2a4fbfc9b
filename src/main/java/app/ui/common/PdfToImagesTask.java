package app.ui.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import app.pdf.ui.fragments.PdfToImagesFragment;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Renders every page to a PNG (page1, page2, ...), from a decrypted copy when a password is given;
 * a wrong one gives no images. The uri is not read again: path holds a copy of its content.
 */
public class PdfToImagesTask extends AsyncTask<Void, Void, Integer> {
    public String[] password;
    public String path;
    public PdfToImagesFragment fragment;
    public ArrayList<String> imagePaths = new ArrayList<>();

    public PdfToImagesTask(Context context, String[] password, String path, Uri uri, PdfToImagesFragment fragment) {
        this.password = password;
        this.path = path;
        this.fragment = fragment;
    }

    // Lists the next output file, named from the source, and opens it.
    public FileOutputStream output(String name, String extension) throws IOException {
        File out = FileOpener.outputFile(path, name + (imagePaths.size() + 1), extension);
        imagePaths.add(out.getPath());
        return new FileOutputStream(out);
    }

    @Override
    protected void onPreExecute() {
        fragment.showProgressDialog();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            File source = new File(path);
            if (password != null && password[0] != null) {
                source = File.createTempFile("decrypted", ".pdf");
                source.deleteOnExit();
                new PdfStamper(new PdfReader(path, password[0].getBytes()), new FileOutputStream(source)).close();
            }
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY));
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                // The renderer leaves the background transparent.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                page.close();
                FileOutputStream fos = output("page", "png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();
            }
            renderer.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return imagePaths.size();
    }

    @Override
    protected void onPostExecute(Integer count) {
        fragment.onImagesExtracted(count, imagePaths);
    }
}
