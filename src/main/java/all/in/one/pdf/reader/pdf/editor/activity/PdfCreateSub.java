/*
 * Builds a new PDF either from images or from typed text. The mode is fixed once in onCreate, and
 * only that mode's views are shown. Images come from the system picker (request 10) and can be
 * sent to PreviewActivity (request 11), whose returned list replaces imagePaths. createPdf checks
 * the input, writes the file with iText and, on success, hands the path to FileSavedNotifier,
 * which can call back openFile.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import app.ui.common.*;
import app.ui.listeners.TaskCallback;
import app.ui.notifications.FileSavedNotifier;

import all.in.one.pdf.reader.pdf.editor.HomeActivity;
import all.in.one.pdf.reader.pdf.editor.R;

import android.content.ClipData;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.*;

import androidx.appcompat.app.AppCompatActivity;

import com.itextpdf.text.*;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.*;
import java.util.ArrayList;

/** HomeActivity.lastSelection 1: picked images, one page each; 2: typed text in its font size. */
public class PdfCreateSub extends AppCompatActivity implements TaskCallback {
    public ArrayList<String> imagePaths = new ArrayList<>();
    public boolean imageMode;
    public Button viewButton;
    public EditText textInput;
    public EditText fontSizeInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_create_sub);
        // Any value other than 1 gives text mode.
        imageMode = HomeActivity.lastSelection == 1;
        viewButton = findViewById(R.id.view_pdf);
        textInput = findViewById(R.id.text);
        fontSizeInput = findViewById(R.id.fontSize);
        int[] ids = {R.id.selectImages, R.id.preview, R.id.text, R.id.fontSize};
        // 0-1 are image mode views, 2-3 text mode views.
        for (int i = 0; i < 4; i++) {
            // In text mode, i 0 gives false == true, so selectImages is GONE, while i 2 gives
            // false == false, so text is VISIBLE.
            findViewById(ids[i]).setVisibility(imageMode == (i < 2) ? View.VISIBLE : View.GONE);
        }
        findViewById(R.id.selectImages).setOnClickListener(v -> startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 10));
        findViewById(R.id.preview).setOnClickListener(v -> startActivityForResult(new Intent(this, PreviewActivity.class)
                .putStringArrayListExtra("preview_images", imagePaths), 11));
        findViewById(R.id.create).setOnClickListener(v -> createPdf());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or preview leaves imagePaths as it was.
        if (resultCode != RESULT_OK || data == null) return;
        if (requestCode == 11) {
            // Whatever list PreviewActivity returns under result becomes the new set and order of
            // images.
            imagePaths = data.getStringArrayListExtra("result");
            return;
        }
        // Any request other than 11 is treated as a fresh pick, which replaces earlier images
        // instead of adding to them.
        imagePaths = new ArrayList<>();
        ClipData clip = data.getClipData();
        // ClipData is null when a single image comes back through getData, so the loop then runs
        // once; with clip data it runs once per item.
        for (int i = 0; i < (clip == null ? 1 : clip.getItemCount()); i++) {
            String path = UriPathResolver.resolvePath(this, clip == null ? data.getData() : clip.getItemAt(i).getUri());
            // Items whose path cannot be resolved are dropped, so the list can be shorter than the
            // selection.
            if (path != null) imagePaths.add(path);
        }
    }

    public final void createPdf() {
        // Image mode needs at least one path; text mode needs non-empty text.
        if (imageMode ? imagePaths.isEmpty() : UiUtils.isEmptyText(textInput.getText())) {
            UiUtils.showCenteredToast(this, getString(imageMode ? R.string.create_no_images : R.string.create_no_text));
            return;
        }
        File out = FileOpener.outputFile(null, imageMode ? "images" : "text", "pdf");
        try {
            Document document = new Document();
            PdfWriter.getInstance(document, new FileOutputStream(out));
            if (imageMode) {
                // Zero margins let each image fill its page exactly.
                document.setMargins(0, 0, 0, 0);
                for (String path : imagePaths) {
                    // A page size set before open() or newPage() applies to that page.
                    Image image = Image.getInstance(path);
                    // The page takes the image's own width and height, so width 800 and height 600
                    // give an 800 by 600 page.
                    document.setPageSize(new Rectangle(image.getWidth(), image.getHeight()));
                    // open() starts the first page; each later image needs newPage() so that it
                    // lands on a page of its own.
                    if (document.isOpen()) document.newPage();
                    else document.open();
                    // Position 0,0 is the page's lower-left corner, so an image on a page of its
                    // own size covers that page fully.
                    image.setAbsolutePosition(0, 0);
                    document.add(image);
                }
            } else {
                document.open();
                int size = UiUtils.parseIntOrDefault(fontSizeInput.getText(), 12);
                document.add(new Paragraph(textInput.getText().toString(), new Font(Font.FontFamily.HELVETICA, size)));
            }
            // close finishes writing the PDF; only after that is the file offered.
            document.close();
            new FileSavedNotifier(this).offer(out.getPath(), viewButton, this);
        } catch (Exception e) {
            // Any failure, including an unreadable image, removes the partly written file before
            // the message is shown.
            out.delete();
            UiUtils.showCenteredToast(this, getString(R.string.create_failed));
        }
    }

    @Override
    public void openFile(String path) {
        new FileOpener(this).openFile(path, FileOpener.FileType.PDF);
    }
}
