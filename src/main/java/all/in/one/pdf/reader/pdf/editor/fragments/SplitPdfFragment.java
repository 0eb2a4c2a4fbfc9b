/*
 * Splits the picked PDF into one file per page, reusing the base picker and background task.
 */
package all.in.one.pdf.reader.pdf.editor.fragments;

import all.in.one.pdf.reader.pdf.editor.R;

import android.view.View;

import com.itextpdf.text.pdf.PdfReader;

/** Writes every page of the picked PDF to its own file, named ..._page<N>. */
public class SplitPdfFragment extends PageOperationFragment {

    @Override
    public void bind(View view) {
        actionButton.setText(R.string.split_pdf);
    }

    @Override
    public String work() throws Exception {
        PdfReader reader = new PdfReader(filePath);
        int count = reader.getNumberOfPages();
        // This first reader only counts pages; each pass needs a reader of its own because stamp
        // closes the one it writes.
        reader.close();
        String path = null;
        // Last page first, so the file offered is page 1's.
        for (int i = count; i > 0; i--) {
            reader = new PdfReader(filePath);
            // The string form keeps only page i.
            reader.selectPages(String.valueOf(i));
            // Each page file goes through output, so a failure midway deletes the pages already
            // written.
            path = stamp(reader, "page" + i);
        }
        return path;
    }
}
