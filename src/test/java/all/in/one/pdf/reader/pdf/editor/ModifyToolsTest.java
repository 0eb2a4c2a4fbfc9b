/*
 * Drives the tools for modifying existing PDFs end to end under Robolectric. Each test builds
 * source PDFs with iText, where the page widths encode page order, then opens a tool from the main
 * tool grid and returns a picked file as an activity result. It then runs the action and reopens
 * the written output with PdfReader. setUp makes AsyncTask run inline, and click drains the main
 * looper, so background work and UI updates finish before the next assertion. Tools are chosen by
 * 1-based position among the children of the tools container.
 */
package all.in.one.pdf.reader.pdf.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.pdf.reader.pdf.editor.activity.*;
import android.content.Intent;
import android.net.Uri;
import android.os.*;
import android.view.ViewGroup;
import android.widget.*;
import app.ui.common.FileOpener;
import com.itextpdf.text.*;
import com.itextpdf.text.pdf.*;
import java.io.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class ModifyToolsTest {
    PdfModifyingExistingSub sub;

    @Before
    public void setUp() {
        // AsyncTask bodies run on the calling thread, so a click's background work has finished
        // when performClick returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    // Page i is width + i wide.
    String pdf(String name, int width, int pages) throws Exception {
        // Page i gets width width + i, so pdf("a.pdf", 100, 2) gives pages 101 and 102 wide, and
        // any reordering or removal shows in the width list.
        File f = new File(Environment.getExternalStorageDirectory(), name);
        Document d = new Document();
        PdfWriter.getInstance(d, new FileOutputStream(f));
        for (int i = 1; i <= pages; i++) {
            d.setPageSize(new Rectangle(width + i, 200));
            // setPageSize applies to the next page, so page 1's size must be set before open and
            // each later size before its newPage.
            if (i == 1) d.open(); else d.newPage();
            d.add(new Paragraph("p" + i));
        }
        d.close();
        return f.getPath();
    }

    String widths(PdfReader r) {
        String s = "";
        // Yields "101,102," with a trailing comma, which every expected string includes.
        for (int i = 1; i <= r.getNumberOfPages(); i++) s += (int) r.getPageSize(i).getWidth() + ",";
        return s;
    }

    void open(int tool, String path) {
        PdfModifyExistingMain m = Robolectric.setupActivity(PdfModifyExistingMain.class);
        ((ViewGroup) m.findViewById(R.id.tools)).getChildAt(tool - 1).performClick();
        // The sub activity is built from the exact Intent the main screen started, so whatever the
        // tool click put into it reaches the sub screen.
        sub = Robolectric.buildActivity(PdfModifyingExistingSub.class, shadowOf(m).getNextStartedActivity()).setup().get();
        pick(path);
    }

    void pick(String path) {
        sub.findViewById(R.id.selectFile).performClick();
        // -1 is Activity.RESULT_OK. Each call adds one more picked file, which is how the merge
        // test supplies its second input.
        shadowOf(sub).receiveResult(shadowOf(sub).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(new File(path))));
    }

    void click(int id) {
        sub.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    PdfReader run() throws Exception {
        click(R.id.action);
        click(R.id.view_pdf);
        // The view intent's data path is the output file, so the reader sees what the action
        // wrote.
        return new PdfReader(shadowOf(sub).getNextStartedActivity().getData().getPath());
    }

    @Test
    public void toolOutlivesLostSelector() {
        PdfModifyExistingMain m = Robolectric.setupActivity(PdfModifyExistingMain.class);
        ((ViewGroup) m.findViewById(R.id.tools)).getChildAt(1).performClick();
        // Clearing the static choice after the click stands in for lost process state. The sub
        // screen must still show the split tool (child 1, tool 2), so it cannot depend on this
        // field alone.
        PdfModifyExistingMain.selectedTool = 0; // as after process death
        sub = Robolectric.buildActivity(PdfModifyingExistingSub.class, shadowOf(m).getNextStartedActivity()).setup().get();
        assertTrue(sub.fragment instanceof all.in.one.pdf.reader.pdf.editor.fragments.SplitPdfFragment);
    }

    @Test
    public void mergeInPickOrderNeedsTwoFiles() throws Exception {
        open(1, pdf("a.pdf", 100, 2));
        // With one file picked, the merge action stays disabled.
        assertFalse(sub.findViewById(R.id.action).isEnabled());
        pick(pdf("b.pdf", 200, 1));
        // Pages follow pick order: a.pdf gives 101 and 102, then b.pdf gives 201.
        assertEquals("101,102,201,", widths(run()));
    }

    @Test
    public void splitOneFilePerPage() throws Exception {
        String src = pdf("s.pdf", 100, 3);
        open(2, src);
        // The viewed output holds only page 1 (101). The "page3" file holds only the third page
        // (103).
        assertEquals("101,", widths(run()));
        assertEquals("103,", widths(new PdfReader(FileOpener.outputFile(src, "page3", "pdf").getPath())));
    }

    @Test
    public void compressKeepsPages() throws Exception {
        open(4, pdf("c.pdf", 100, 3));
        PdfReader r = run();
        // The compressed output must use a cross-reference stream and keep all three pages.
        assertTrue(r.isNewXrefType());
        assertEquals("101,102,103,", widths(r));
    }

    @Test
    public void removePages() throws Exception {
        open(6, pdf("r.pdf", 100, 5));
        ((EditText) sub.findViewById(R.id.pages)).setText("2,4-5");
        // "2,4-5" removes pages 2, 4 and 5 of 101 to 105, which leaves 101 and 103.
        assertEquals("101,103,", widths(run()));
    }

    @Test
    public void outOfRangePagesToastAndWriteNothing() throws Exception {
        String src = pdf("r.pdf", 100, 3);
        open(6, src);
        ((EditText) sub.findViewById(R.id.pages)).setText("2,7");
        click(R.id.action);
        // Page 7 of a 3-page file is rejected with a toast, and no output file may appear.
        assertEquals("Enter valid page numbers", ShadowToast.getTextOfLatestToast());
        assertFalse(FileOpener.outputFile(src, "removed_pages", "pdf").exists());
    }

    // Back from RearrangePdfPages after moving a row down (-1: no move).
    void reorder(int row) {
        click(R.id.action);
        Intent started = shadowOf(sub).getNextStartedActivity();
        RearrangePdfPages p = Robolectric.buildActivity(RearrangePdfPages.class, started).setup().get();
        // Rows are 0-based, and "down" on row 0 swaps the first two pages.
        if (row >= 0) ((ViewGroup) p.findViewById(R.id.recyclerView)).getChildAt(row).findViewById(R.id.down).performClick();
        p.onBackPressed();
        // The rearrange screen's result intent is sent back to the sub screen as RESULT_OK.
        shadowOf(sub).receiveResult(started, -1, shadowOf(p).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void reorderWritesNewOrderOnly() throws Exception {
        String src = pdf("o.pdf", 100, 3);
        File out = FileOpener.outputFile(src, "reordered", "pdf");
        open(7, src);
        reorder(-1);
        // A pass with no move must not write the reordered file.
        assertFalse(out.exists());
        reorder(0);
        // Moving row 0 down turns 101,102,103 into 102,101,103.
        assertEquals("102,101,103,", widths(new PdfReader(out.getPath())));
    }

    @Test
    public void rotateAddsAngle() throws Exception {
        open(9, pdf("t.pdf", 100, 2));
        ((Spinner) sub.findViewById(R.id.angle)).setSelection(1);
        assertEquals(180, run().getPageRotation(2));
        // The rotated output is picked as the next source, so the second rotation applies on top
        // of the first.
        pick(FileOpener.outputFile("t", "rotated", "pdf").getPath());
        ((Spinner) sub.findViewById(R.id.angle)).setSelection(2);
        PdfReader r = run();
        assertEquals(90, r.getPageRotation(1));
        // Page 2 read 180 after the first run. After the second run both pages must read 90.
        assertEquals(90, r.getPageRotation(2));
    }
}
