/*
 * Tests the watermark-plus-password tool (3) and duplicate-page removal (5) on
 * PdfModifyingExistingSub. start() writes in.pdf with one page per given string and sets the
 * static selectedTool. It then builds the activity and returns the file as the picked result.
 * Dialog values are typed into their EditTexts, and the output is checked through text extraction,
 * raw page content and the file's bytes.
 */
package app.pdf.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.pdf.reader.pdf.editor.R;
import all.in.one.pdf.reader.pdf.editor.activity.*;
import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.view.MotionEvent;
import android.widget.*;
import app.ui.common.FileOpener;
import com.itextpdf.text.*;
import com.itextpdf.text.pdf.*;
import com.itextpdf.text.pdf.parser.PdfTextExtractor;
import java.io.*;
import java.nio.file.Files;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class WatermarkAndDuplicatesTest {
    File src;
    Activity a;

    void start(int tool, String... pages) throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        src = new File(Environment.getExternalStorageDirectory(), "in.pdf");
        Document d = new Document();
        PdfWriter.getInstance(d, new FileOutputStream(src));
        d.open();
        for (String p : pages) {
            // iText ignores newPage on an empty page, so the file has exactly one page per string.
            d.newPage();
            d.add(new Paragraph(p));
        }
        d.close();
        PdfModifyExistingMain.selectedTool = tool;
        a = Robolectric.setupActivity(PdfModifyingExistingSub.class);
        click(R.id.selectFile);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(src)));
    }

    void click(int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    AlertDialog dialog(int button) {
        click(button);
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    void set(Dialog d, int id, String s) {
        ((EditText) d.findViewById(id)).setText(s);
    }

    @Test
    public void watermarksEveryPageAndEncrypts() throws Exception {
        start(3, "A", "B");
        AlertDialog d = dialog(R.id.add_watermark);
        set(d, R.id.watermark_text, "MARK");
        ((Spinner) d.findViewById(R.id.watermark_style)).setSelection(1);
        set(d, R.id.watermark_size, "30");
        set(d, R.id.watermark_opacity, "40");
        // A touch-down at 0,0 on the colour control. The output is later expected to fill in pure
        // red.
        d.findViewById(R.id.watermark_color).dispatchTouchEvent(MotionEvent.obtain(0, 0, 0, 0, 0, 0));
        d.getButton(-1).performClick();
        assertFalse(d.isShowing());
        d = dialog(R.id.set_password);
        d.getButton(-1).performClick();
        // A blank password keeps the dialog open and shows a toast.
        assertTrue(d.isShowing());
        assertEquals("Password cannot be blank", ShadowToast.getTextOfLatestToast());
        set(d, R.id.password_input, "pw");
        d.getButton(-1).performClick();
        click(R.id.create);
        File out = FileOpener.outputFile(src.getPath(), "modified", "pdf");
        // Opening without the password must fail, which shows the output is encrypted.
        assertThrows(Exception.class, () -> new PdfReader(out.getPath()));
        PdfReader r = new PdfReader(out.getPath(), "pw".getBytes());
        for (int i = 1; i <= 2; i++) {
            assertTrue(PdfTextExtractor.getTextFromPage(r, i).contains("MARK"));
            String c = new String(r.getPageContent(i));
            // Every page's content must set a 30-point font and the red fill "1 0 0 rg".
            assertTrue(c, c.contains("30 Tf") && c.contains("1 0 0 rg"));
        }
        // ISO-8859-1 maps each byte to one char, so raw PDF bytes can be searched as text.
        String raw = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
        // Style 1 is expected as Courier-Bold, and an opacity of 40 as /ca 0.4.
        assertTrue(raw.contains("/Courier-Bold") && raw.contains("/ca 0.4"));
    }

    @Test
    public void removesRepeatedPage() throws Exception {
        start(5, "A", "B", "A");
        click(R.id.remove);
        PdfReader r = new PdfReader(FileOpener.outputFile(src.getPath(), "no_duplicates", "pdf").getPath());
        assertEquals(2, r.getNumberOfPages());
        // The second "A" page is dropped, so "B" stays at page 2 of 2.
        assertEquals("B", PdfTextExtractor.getTextFromPage(r, 2));
    }

    @Test
    public void noDuplicatesWritesNothing() throws Exception {
        start(5, "A", "B");
        click(R.id.remove);
        assertEquals("No duplicate pages found", ShadowToast.getTextOfLatestToast());
        // Without duplicates, the tool only shows a toast and writes no file.
        assertFalse(FileOpener.outputFile(src.getPath(), "no_duplicates", "pdf").exists());
    }
}
