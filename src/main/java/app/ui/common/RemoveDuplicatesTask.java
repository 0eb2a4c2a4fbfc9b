/*
 * Drops repeated pages from a PDF in the background. onPreExecute calls showProgressDialog, and
 * doInBackground builds a key for each page and keeps the first page of each key. onRemoveFinished
 * then gets whether a new file was written, and its path.
 */
package app.ui.common;

import android.os.AsyncTask;

import app.ui.adapters.DuplicatesRemoval;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.*;

/** Keeps the first of pages with equal content stream and size; writes only when one was dropped. */
public class RemoveDuplicatesTask extends AsyncTask<Void, Void, Boolean> {
    private final String path;
    private final DuplicatesRemoval.Listener listener;
    /**
     * Stays null unless a new file was written.
     */
    private String newPath;

    public RemoveDuplicatesTask(String path, DuplicatesRemoval.Listener listener) {
        this.path = path;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.showProgressDialog();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        // For "report.pdf" the output is "report_no_duplicates.pdf".
        File out = FileOpener.outputFile(path, "no_duplicates", "pdf");
        try {
            PdfReader reader = new PdfReader(path);
            Set<String> seen = new HashSet<>();
            List<Integer> kept = new ArrayList<>();
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                // ISO-8859-1 maps each byte to one character, so different content gives different
                // keys; the size text is added to the key. Set.add returns false on a repeat. For
                // example, pages 1, 2 and 3, where page 3 equals page 1, keep [1, 2].
                if (seen.add(new String(reader.getPageContent(i), "ISO-8859-1") + reader.getPageSizeWithRotation(i))) {
                    kept.add(i);
                }
            }
            // With no repeats, nothing is written and newPath stays null.
            if (kept.size() == reader.getNumberOfPages()) {
                return false;
            }
            // selectPages narrows the reader to the kept pages before the stamper copies it.
            reader.selectPages(kept);
            new PdfStamper(reader, new FileOutputStream(out)).close();
            newPath = out.getAbsolutePath();
            return true;
        } catch (Exception e) {
            // newPath is set only after a successful close, so a failure reports false with a null
            // path.
            out.delete();
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean removed) {
        listener.onRemoveFinished(removed, newPath);
    }
}
