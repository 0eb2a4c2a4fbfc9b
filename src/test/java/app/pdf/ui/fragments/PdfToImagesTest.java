/*
 * Tests PDF-to-images in two hosts: extracting embedded images through tool 8 of
 * PdfModifyingExistingSub, and rendering pages through PdfEnhanceCreatedMain. pdf() writes test
 * files, optionally AES-encrypted. pick() selects a file, starts the conversion and drains the
 * main looper, so results and toasts are ready when it returns. Outputs are found by name through
 * FileOpener.outputFile next to the source path.
 */
package app.pdf.ui.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import all.in.one.pdf.reader.pdf.editor.R;
import all.in.one.pdf.reader.pdf.editor.activity.*;
import android.app.*;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.ViewGroup;
import android.widget.*;
import app.ui.common.FileOpener;
import com.itextpdf.text.*;
import com.itextpdf.text.pdf.PdfWriter;
import java.awt.image.BufferedImage;
import java.io.*;
import javax.imageio.ImageIO;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class PdfToImagesTest {
    File pdf(String name, String pw, int pages, Image... images) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name + ".pdf");
        Document d = new Document(new Rectangle(100, 200));
        PdfWriter w = PdfWriter.getInstance(d, new FileOutputStream(f));
        // The user and owner passwords are the same. Permission flags are 0.
        if (pw != null) w.setEncryption(pw.getBytes(), pw.getBytes(), 0, PdfWriter.ENCRYPTION_AES_128);
        d.open();
        // Page 1 keeps the 100x200 size from the constructor, and the size set before each newPage
        // applies to the following page. With pages = 3 the widths are 100, 200 and 300. The final
        // empty page is left out by iText unless images are added to it.
        for (int i = 2; i <= pages + 1; i++) {
            d.add(new Paragraph("p"));
            d.setPageSize(new Rectangle(100 * i, 200));
            d.newPage();
        }
        // Images land on the page after the text pages.
        for (Image im : images) d.add(im);
        d.close();
        return f;
    }

    void pick(Activity a, File f) {
        // Reapplied on every pick, so AsyncTask work always runs inline.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        a.findViewById(R.id.selectFile).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), -1, new Intent().setData(Uri.fromFile(f)));
        a.findViewById(R.id.createImages).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void extractsImages() throws Exception {
        PdfModifyExistingMain.selectedTool = 8;
        Activity a = Robolectric.setupActivity(PdfModifyingExistingSub.class);
        ByteArrayOutputStream jpg = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(4, 4, 1), "jpg", jpg);
        // A raw 2x2 image with 3 components at 8 bits needs 2 * 2 * 3 = 12 bytes. The test expects
        // it as a png and the JPEG as a jpg.
        File f = pdf("imgs", null, 1, Image.getInstance(2, 2, 3, 8, new byte[12]), Image.getInstance(jpg.toByteArray()));
        pick(a, f);
        assertTrue(FileOpener.outputFile(f.getPath(), "image1", "png").exists());
        assertTrue(FileOpener.outputFile(f.getPath(), "image2", "jpg").exists());
        assertEquals("2 images created", ((TextView) a.findViewById(R.id.pdfToImagesText)).getText().toString());
        ((ViewGroup) a.findViewById(R.id.created_images)).getChildAt(1).performClick();
        // Tapping a created image opens it with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivity().getAction());
        pick(a, pdf("plain", null, 1));
        // A file with only text yields the "no images" toast.
        assertEquals("No images were created", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rendersPages() throws Exception {
        File f = pdf("three", null, 3);
        pick(Robolectric.setupActivity(PdfEnhanceCreatedMain.class), f);
        for (int i = 1; i <= 3; i++) {
            BufferedImage png = ImageIO.read(FileOpener.outputFile(f.getPath(), "page" + i, "png"));
            // Page i must render at 100*i by 200 pixels, i.e. one pixel per PDF point.
            assertEquals(100 * i + "x200", png.getWidth() + "x" + png.getHeight());
        }
    }

    @Test
    public void asksForPassword() throws Exception {
        Activity a = Robolectric.setupActivity(PdfEnhanceCreatedMain.class);
        File f = pdf("locked", "pw", 2);
        // The same activity is fed a wrong password and then the right one. Only the right one
        // renders both pages.
        for (String[] c : new String[][]{{"bad", "No images were created"}, {"pw", "2 images created"}}) {
            pick(a, f);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            ((EditText) shadowOf(d).getView()).setText(c[0]);
            // -1 is DialogInterface.BUTTON_POSITIVE.
            d.getButton(-1).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }
}
