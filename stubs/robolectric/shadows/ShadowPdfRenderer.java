// Stands in for PdfRenderer's native part under Robolectric: page count and page sizes are read
// from the real file with iText, and a rendered page is plain white.
package shadows;

import android.graphics.*;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.PdfReader;

import java.io.*;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {
    private ParcelFileDescriptor input;
    private PdfReader reader;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        this.input = input;
        // Not closed: that would close the caller's descriptor.
        reader = new PdfReader(new FileInputStream(input.getFileDescriptor()));
    }

    @Implementation
    protected int getPageCount() {
        return reader.getNumberOfPages();
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // No check that another page is open or that the index is in range, which PdfRenderer
        // enforces with IllegalStateException and IllegalArgumentException.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, null), ClassParameter.from(int.class, index));
        ((ShadowPage) Shadow.extract(page)).size = reader.getPageSizeWithRotation(index + 1);
        return page;
    }

    @Implementation
    protected void close() throws IOException {
        input.close();
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        Rectangle size;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {}

        @Implementation
        protected int getWidth() {
            return Math.round(size.getWidth());
        }

        @Implementation
        protected int getHeight() {
            return Math.round(size.getHeight());
        }

        @Implementation
        protected void render(Bitmap bitmap, Rect clip, Matrix transform, int mode) {
            // Clip, transform and mode are ignored, and no page content is drawn.
            bitmap.eraseColor(Color.WHITE);
        }

        @Implementation
        protected void close() {}
    }
}
