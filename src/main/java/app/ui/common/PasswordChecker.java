/*
 * Tells whether a PDF needs a password by trying to open it with none.
 */
package app.ui.common;

import android.app.Activity;

import com.itextpdf.text.exceptions.BadPasswordException;
import com.itextpdf.text.pdf.PdfReader;

import java.io.IOException;

public class PasswordChecker {

    public PasswordChecker(Activity activity) {
    }

    // True when iText refuses to open the file without a password.
    public boolean isPasswordProtected(String path) {
        try {
            // The reader is closed at once, because only whether opening succeeds matters.
            new PdfReader(path).close();
            return false;
        } catch (IOException e) {
            // Other I/O errors, such as a missing or damaged file, return false.
            return e instanceof BadPasswordException;
        }
    }
}
