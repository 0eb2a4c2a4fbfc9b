/*
 * Merges PDFs that are picked one at a time, reusing PageOperationFragment's picker, readiness and
 * background task. Each pick is added to files and listed on screen, and work copies every page of
 * each file into one output. bind does not call the base version, so operation stays null and
 * onAction goes straight to run.
 */
package all.in.one.pdf.reader.pdf.editor.fragments;

import all.in.one.pdf.reader.pdf.editor.R;

import android.view.View;
import android.widget.TextView;

import com.itextpdf.text.Document;
import com.itextpdf.text.pdf.PdfCopy;
import com.itextpdf.text.pdf.PdfReader;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Merges two or more picked PDFs in pick order. */
public class MergePdfFragment extends PageOperationFragment {
    public ArrayList<String> files = new ArrayList<>();
    public TextView filesText;

    @Override
    public int layout() {
        return R.layout.fragment_merge_pdf;
    }

    @Override
    public void bind(View view) {
        filesText = view.findViewById(R.id.files);
    }

    @Override
    public void reset() {
        files.clear();
        filesText.setText("");
        super.reset();
    }

    @Override
    public void picked(String path) {
        files.add(path);
        // output() builds its file from filePath, so the first picked file is the one used for it.
        filePath = files.get(0);
        filesText.append(path + "\n");
        // A single file is not enough, so the action button stays off until the second pick.
        setReady(files.size() > 1);
    }

    @Override
    public String work() throws Exception {
        File file = output("merged");
        Document document = new Document();
        PdfCopy copy = new PdfCopy(document, new FileOutputStream(file));
        document.open();
        for (String path : files) {
            PdfReader reader = new PdfReader(path);
            // addDocument appends all of that reader's pages after those already copied, so the
            // order of files is the page order.
            copy.addDocument(reader);
            reader.close();
        }
        document.close();
        return file.getPath();
    }
}
