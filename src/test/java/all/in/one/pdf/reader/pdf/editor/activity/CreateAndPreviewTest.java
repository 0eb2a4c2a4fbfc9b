/*
 * Covers creating PDFs from images or typed text, the image preview and rearrange screens, and the
 * PDF file list. PdfCreateSub takes its mode from the static HomeActivity.lastSelection: 1 for
 * images and 2 for text. That field is set before the activity is built. Picker and preview
 * results are injected with receiveResult as RESULT_OK, and output is read back through the view
 * intent's file path.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.pdf.reader.pdf.editor.*;
import android.content.*;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;
import app.ui.common.FileOpener;
import com.itextpdf.text.*;
import com.itextpdf.text.pdf.*;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.awt.image.BufferedImage;
import java.io.*;
import java.util.*;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class CreateAndPreviewTest {
    File ext = Environment.getExternalStorageDirectory();

    Uri png(String name, int w, int h) throws Exception {
        File f = new File(ext, name);
        // Image type 1 is BufferedImage.TYPE_INT_RGB.
        ImageIO.write(new BufferedImage(w, h, 1), "png", f);
        return Uri.fromFile(f);
    }

    PdfCreateSub create(int mode) {
        // The mode must be set before setupActivity so the new activity reads the right value.
        HomeActivity.lastSelection = mode;
        return Robolectric.setupActivity(PdfCreateSub.class);
    }

    PdfReader createPdf(PdfCreateSub a) throws Exception {
        a.findViewById(R.id.create).performClick();
        a.viewButton.performClick();
        return new PdfReader(shadowOf(a).getNextStartedActivity().getData().getPath());
    }

    ArrayList<String> list(String... s) {
        return new ArrayList<>(Arrays.asList(s));
    }

    void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    @Test
    public void imagesToPdf() throws Exception {
        Uri tall = png("t.png", 20, 30), wide = png("w.png", 40, 10);
        PdfCreateSub a = create(1);
        a.findViewById(R.id.selectImages).performClick();
        Intent pick = new Intent();
        // Two images arrive as one multi-item ClipData, as from a multi-select picker.
        pick.setClipData(ClipData.newRawUri(null, tall));
        pick.getClipData().addItem(new ClipData.Item(wide));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, pick);
        a.findViewById(R.id.preview).performClick();
        // The preview returns its order under "result", with the wide image first.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().putStringArrayListExtra("result", list(wide.getPath(), tall.getPath())));
        PdfReader r = createPdf(a);
        assertEquals(2, r.getNumberOfPages());
        // Page 1 is 40 wide, so page order follows the preview result and page size follows the
        // image (40x10).
        assertEquals(40, r.getPageSize(1).getWidth(), 0);
    }

    @Test
    public void previewAndRearrange() {
        Intent i = new Intent().putStringArrayListExtra("preview_images", list("a.png", "c.png", "b.png"));
        PreviewActivity p = Robolectric.buildActivity(PreviewActivity.class, i).setup().get();
        // Clicking the first preview item opens RearrangeImages.
        p.recyclerView.getChildAt(0).performClick();
        Intent ri = shadowOf(p).getNextStartedActivity();
        RearrangeImages r = Robolectric.buildActivity(RearrangeImages.class, ri).setup().get();
        ((ViewGroup) r.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.down).performClick();
        // "Down" on row 0 turns a,c,b into c,a,b.
        assertEquals(list("c.png", "a.png", "b.png"), r.imagePaths);
        r.sortButton.performClick();
        pick(1);
        r.onBackPressed();
        shadowOf(p).receiveResult(ri, -1, shadowOf(r).getResultIntent());
        // After sort option 1 and back, the preview holds c,b,a, i.e. descending by name.
        assertEquals(list("c.png", "b.png", "a.png"), p.adapter.items);
        p.recyclerView.getChildAt(1).performClick();
        // Clicking the second preview item offers the sort choice, and option 0 gives ascending
        // a,b,c.
        pick(0);
        assertEquals(list("a.png", "b.png", "c.png"), p.adapter.items);
    }

    @Test
    public void textToPdf() throws Exception {
        PdfCreateSub a = create(2);
        a.findViewById(R.id.create).performClick();
        assertEquals("Type some text first", ShadowToast.getTextOfLatestToast());
        // Empty text only toasts: the folder for the "text" output stays empty.
        assertEquals(0, FileOpener.outputFile(null, "text", "pdf").getParentFile().list().length);
        ((EditText) a.findViewById(R.id.text)).setText("Hi text");
        assertTrue(PdfTextExtractor.getTextFromPage(createPdf(a), 1).contains("Hi text"));
    }

    @Test
    public void pdfList() throws Exception {
        ViewGroup c = Robolectric.setupActivity(PdfActivityList.class).findViewById(android.R.id.content);
        // With no PDFs, the last child of the content view shows the empty message.
        assertEquals("No PDF files found", "" + ((TextView) c.getChildAt(c.getChildCount() - 1)).getText());
        new File(ext, "sub").mkdirs();
        // One file sits in a subfolder, so the list must search below the storage root.
        for (String name : new String[]{"b.pdf", "sub/a.pdf"}) {
            Document d = new Document();
            PdfWriter.getInstance(d, new FileOutputStream(new File(ext, name)));
            d.open();
            d.add(new Chunk("x"));
            d.close();
        }
        PdfActivityList l = Robolectric.setupActivity(PdfActivityList.class);
        ViewGroup rows = l.findViewById(R.id.recyclerView);
        // sub/a.pdf is listed first, and only its file name is shown.
        assertEquals("a.pdf", "" + ((TextView) rows.getChildAt(0)).getText());
        rows.getChildAt(1).performClick();
        // Row 1 opens b.pdf.
        assertTrue(shadowOf(l).getNextStartedActivity().getData().getPath().endsWith("/b.pdf"));
    }
}
