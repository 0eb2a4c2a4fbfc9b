/*
 * Converts a PDF to images in the background. onPreExecute shows the fragment's progress dialog,
 * doInBackground renders each page and writes it through save, and onPostExecute passes the count
 * and the paths back to the fragment. Subclasses such as ExtractPdfTask reuse save, imagePaths and
 * these callbacks and replace only doInBackground.
 */
package app.ui.common;

import android.content.Context;
import android.graphics.*;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.ParcelFileDescriptor;

import app.pdf.ui.fragments.PdfToImagesFragment;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.*;
import java.util.ArrayList;

// Renders each page to a PNG, from a decrypted copy when a password is given. The uri is not read:
// path holds its content.
public class PdfToImagesTask extends AsyncTask<Void, Void, Integer> {
    /**
     * A one-element array shared with the fragment; slot 0 holds the password or null.
     */
    public String[] password;
    public String path;
    public PdfToImagesFragment fragment;
    /**
     * Paths of the files written so far, in order; the count returned is its size.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();

    public PdfToImagesTask(Context context, String[] password, String path, Uri uri, PdfToImagesFragment fragment) {
        this.password = password;
        this.path = path;
        this.fragment = fragment;
    }

    // Writes the next output file and lists it.
    public void save(String name, String extension, byte[] bytes) throws IOException {
        // Numbering comes from the list size, so it starts at 1; for "report.pdf" the third page
        // becomes "report_page3.png".
        File out = FileOpener.outputFile(path, name + (imagePaths.size() + 1), extension);
        FileOutputStream fos = new FileOutputStream(out);
        fos.write(bytes);
        fos.close();
        // A path is listed only after its write and close succeed, so a failed write is not
        // counted.
        imagePaths.add(out.getPath());
    }

    @Override
    protected void onPreExecute() {
        fragment.showProgressDialog();
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            File source = new File(path);
            // PdfRenderer takes no password, so a copy that iText writes after opening the file
            // with the password is rendered instead.
            if (password != null && password[0] != null) {
                source = File.createTempFile("decrypted", ".pdf");
                // The temporary copy is removed when the VM exits.
                source.deleteOnExit();
                new PdfStamper(new PdfReader(path, password[0].getBytes()), new FileOutputStream(source)).close();
            }
            PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY));
            // PdfRenderer numbers pages from 0, while iText numbers them from 1.
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Page sizes are in points, so the bitmap has one pixel per point; an A4 page
                // gives 595×842.
                Bitmap bitmap = Bitmap.createBitmap(page.getWidth(), page.getHeight(), Bitmap.Config.ARGB_8888);
                // The white fill comes first because rendering draws only the page content, and
                // areas it leaves unpainted would stay transparent in the PNG.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // Each page is closed before the next one is opened, because the renderer allows
                // only one open page at a time.
                page.close();
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
                save("page", "png", png.toByteArray());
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
