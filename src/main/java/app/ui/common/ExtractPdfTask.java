/*
 * Extracts the images embedded in a PDF instead of rendering pages. The iText content parser walks
 * each page and calls renderImage for every image, which saves the raw bytes through the parent
 * task's save. The parent's onPreExecute and onPostExecute still show progress and report the
 * count.
 */
package app.ui.common;

import app.pdf.ui.fragments.PdfToImagesFragment;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.*;

import java.io.IOException;

// Saves the images drawn on the pages in the format iText reports.
public class ExtractPdfTask extends PdfToImagesTask implements RenderListener {

    public ExtractPdfTask(String path, PdfToImagesFragment fragment) {
        // Only the path and the fragment are used; no password is passed.
        super(null, null, path, null, fragment);
    }

    @Override
    protected Integer doInBackground(Void... voids) {
        try {
            PdfReader reader = new PdfReader(path);
            for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                new PdfReaderContentParser(reader).processContent(i, this);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return imagePaths.size();
    }

    @Override
    public void renderImage(ImageRenderInfo info) {
        try {
            PdfImageObject image = info.getImage();
            // The image is saved in the format iText reports it in; for "report.pdf" the first
            // image becomes "report_image1" with that extension.
            save("image", image.getFileType(), image.getImageAsBytes());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The text callbacks do nothing because only images are wanted.
     */
    public void beginTextBlock() {}

    public void renderText(TextRenderInfo info) {}

    public void endTextBlock() {}
}
