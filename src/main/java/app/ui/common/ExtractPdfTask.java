package app.ui.common;

import app.pdf.ui.fragments.PdfToImagesFragment;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.ImageRenderInfo;
import com.itextpdf.text.pdf.parser.PdfImageObject;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.RenderListener;
import com.itextpdf.text.pdf.parser.TextRenderInfo;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves every image drawn on the pages (image1, image2, ...) in the format iText reports; the
 * progress dialog and the report are PdfToImagesTask's.
 */
public class ExtractPdfTask extends PdfToImagesTask implements RenderListener {

    public ExtractPdfTask(String path, PdfToImagesFragment fragment) {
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
        // An image iText cannot decode is skipped.
        try {
            PdfImageObject image = info.getImage();
            byte[] bytes = image.getImageAsBytes();
            FileOutputStream fos = output("image", image.getFileType());
            fos.write(bytes);
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void beginTextBlock() {}

    public void renderText(TextRenderInfo info) {}

    public void endTextBlock() {}
}
