package app.pdf.ui.fragments;

// The password dialog's input callback.
public final class PasswordEntryListener implements d.a.a.g_2.c_2 {
    public final PdfToImagesFragment fragment;

    public PasswordEntryListener(PdfToImagesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(d.a.a.g_2 dialog, CharSequence input) {
        fragment.password[0] = input.toString();
        fragment.convertPdf(fragment.password);
    }
}
