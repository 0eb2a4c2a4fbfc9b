/*
 * Writes the typed password into slot 0 of the fragment's one-element password array, then starts
 * the conversion with that same array.
 */
package app.pdf.ui.fragments;

import com.afollestad.materialdialogs.MaterialDialog;

// The password dialog's input callback.
public final class PasswordEntryListener implements MaterialDialog.InputCallback {
    public final PdfToImagesFragment fragment;

    public PasswordEntryListener(PdfToImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onInput(MaterialDialog dialog, CharSequence input) {
        // Writing into the fragment's own array keeps the password on the fragment after the
        // dialog closes.
        fragment.password[0] = input.toString();
        fragment.convertPdf(fragment.password);
    }
}
