/*
 * Rotates every page of the picked PDF by the angle chosen in a spinner, reusing the base picker
 * and background task. operation stays null, so onAction runs the task directly.
 */
package all.in.one.pdf.reader.pdf.editor.fragments;

import all.in.one.pdf.reader.pdf.editor.R;

import android.view.View;
import android.widget.Spinner;

import com.itextpdf.text.pdf.PdfDictionary;
import com.itextpdf.text.pdf.PdfName;
import com.itextpdf.text.pdf.PdfNumber;
import com.itextpdf.text.pdf.PdfReader;

/** Adds the chosen 90, 180 or 270 degrees to every page's rotation. */
public class RotatePdfFragment extends PageOperationFragment {
    public Spinner angleSpinner;
    public int angle;

    @Override
    public int layout() {
        return R.layout.fragment_rotate_pdf;
    }

    @Override
    public void bind(View view) {
        angleSpinner = view.findViewById(R.id.angle);
    }

    @Override
    public void onAction() {
        // Spinner entries are number strings; the angle is read on the main thread before the task
        // starts.
        angle = Integer.parseInt((String) angleSpinner.getSelectedItem());
        super.onAction();
    }

    @Override
    public String work() throws Exception {
        PdfReader reader = new PdfReader(filePath);
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            PdfDictionary page = reader.getPageN(i);
            // A page with no Rotate entry counts as 0.
            PdfNumber rotation = page.getAsNumber(PdfName.ROTATE);
            // The sum wraps at 360: a page already at 270 plus 180 gives 450 % 360 = 90.
            page.put(PdfName.ROTATE, new PdfNumber(((rotation == null ? 0 : rotation.intValue()) + angle) % 360));
        }
        return stamp(reader, "rotated");
    }
}
