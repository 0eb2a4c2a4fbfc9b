/*
 * Lets the user pick a PDF, set a watermark, a password or both, and then write a modified copy.
 * The picker result fills filePath, the two dialogs hand watermarkState's inputs to their click
 * listeners, and resetSelection enables Create only when a file and at least one change are
 * present. Create stamps the file on a background thread. On success it offers the result, then
 * clears the file and the state for a new run.
 */
package app.pdf.ui.fragments;

import app.ui.common.FileOpener;
import app.ui.common.UiUtils;
import app.ui.common.UriPathResolver;
import app.ui.listeners.TaskCallback;
import app.ui.models.WatermarkSettings;
import app.ui.models.WatermarkState;
import app.ui.notifications.FileSavedNotifier;

import all.in.one.pdf.reader.pdf.editor.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.*;
import android.widget.*;

import androidx.fragment.app.Fragment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.itextpdf.text.*;
import com.itextpdf.text.pdf.*;

import java.io.File;
import java.io.FileOutputStream;

public class WatermarkFragment extends Fragment implements TaskCallback {
    public Activity activity;
    /**
     * Read by create and resetSelection, and replaced with a fresh instance after each successful
     * create.
     */
    public WatermarkState watermarkState = new WatermarkState();
    public String filePath;
    public FileOpener fileOpener;
    public ProgressDialog progressDialog;
    public Button createButton;
    public Button viewButton;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context is kept as an Activity because the dialogs, the file opener and the
        // saved-file notifier all need one.
        activity = (Activity) context;
        fileOpener = new FileOpener(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watermark, container, false);
        createButton = view.findViewById(R.id.create);
        viewButton = view.findViewById(R.id.view_pdf);
        // Request code 10 links the picker to the check in onActivityResult.
        view.findViewById(R.id.selectFile).setOnClickListener(v -> startActivityForResult(fileOpener.createPickerIntent(), 10));
        view.findViewById(R.id.add_watermark).setOnClickListener(v -> showWatermarkDialog());
        view.findViewById(R.id.set_password).setOnClickListener(v -> showPasswordDialog());
        // The lambda reads filePath and watermarkState when clicked, not when the view is created,
        // so it always uses the current selection.
        createButton.setOnClickListener(v -> create(filePath, watermarkState));
        resetSelection();
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Any other request, a cancelled pick or an empty result leaves the current selection
        // unchanged.
        if (requestCode == 10 && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null) {
            // resolvePath returns null for a uri it cannot map to a path, and a null filePath
            // keeps Create disabled.
            filePath = UriPathResolver.resolvePath(requireContext(), intent.getData());
            resetSelection();
        }
    }

    private void showWatermarkDialog() {
        View v = LayoutInflater.from(activity).inflate(R.layout.dialog_watermark, null);
        Spinner font = v.findViewById(R.id.watermark_font);
        // The spinner lists the iText font families in enum order, so a selected position maps
        // straight to an enum constant.
        font.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item, Font.FontFamily.values()));
        Spinner style = v.findViewById(R.id.watermark_style);
        style.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_spinner_item,
                new String[]{"NORMAL", "BOLD", "ITALIC", "BOLDITALIC", "UNDERLINE", "STRIKETHRU"}));
        MaterialDialog dialog = showDialog(R.string.wm_add, v);
        // The positive button's own click handler is replaced. The new listener gets a fresh
        // settings object, every input view and the dialog itself.
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new WatermarkClickListener(this, new WatermarkSettings(),
                v.findViewById(R.id.watermark_text), font, style,
                v.findViewById(R.id.watermark_size), v.findViewById(R.id.watermark_opacity),
                v.findViewById(R.id.watermark_color), dialog));
    }

    private void showPasswordDialog() {
        EditText input = (EditText) LayoutInflater.from(activity).inflate(R.layout.dialog_watermark_password, null);
        MaterialDialog dialog = showDialog(R.string.wm_set_password, input);
        dialog.getActionButton(DialogAction.POSITIVE).setOnClickListener(new PasswordClickListener(this, input, dialog));
    }

    private MaterialDialog showDialog(int title, View content) {
        // Passing false to customView shows the content without a scroll wrapper.
        return new MaterialDialog.Builder(activity).title(title).customView(content, false).positiveText(android.R.string.ok).show();
    }

    public void resetSelection() {
        // For example, a picked file with only a password set gives true; a file with nothing set
        // gives false, and so do settings without a file.
        boolean ready = filePath != null && (watermarkState.watermarkSet || watermarkState.passwordSet);
        createButton.setEnabled(ready);
        // The background changes together with the enabled state, so a disabled button also looks
        // inactive.
        createButton.setBackgroundResource(ready ? R.drawable.bg_modify_pdf_selct_image_shadow : R.drawable.bg_create_pdf_shadow_disable);
    }

    @Override
    public void openFile(String path) {
        fileOpener.openFile(path, FileOpener.FileType.PDF);
    }

    private void create(String path, WatermarkState state) {
        progressDialog = ProgressDialog.show(activity, null, "Please Wait!");
        // path and state arrive as parameters, so reassigning the fields while the task runs does
        // not change what it writes.
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                // For "report.pdf" the output is "report_modified.pdf" in the app's output folder.
                File out = FileOpener.outputFile(path, "modified", "pdf");
                try {
                    PdfReader reader = new PdfReader(path);
                    PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(out));
                    // The entered text becomes both the user and the owner password; the result
                    // allows printing and uses 128-bit AES.
                    if (state.passwordSet) {
                        byte[] password = state.password.getBytes();
                        stamper.setEncryption(password, password, PdfWriter.ALLOW_PRINTING, PdfWriter.ENCRYPTION_AES_128);
                    }
                    if (state.watermarkSet) {
                        WatermarkSettings s = state.settings;
                        // The phrase and the graphics state are built once and reused on every
                        // page.
                        Phrase phrase = new Phrase(s.text, new Font(s.fontFamily, s.size, s.style, s.color));
                        PdfGState gState = new PdfGState();
                        // Opacity is stored as a percentage: 40 becomes a fill opacity of 0.4.
                        gState.setFillOpacity(s.opacity / 100f);
                        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
                            // The rotated size puts the centre where the page is displayed; for
                            // example, a 595×842 page rotated 90 degrees gives a centre of (421,
                            // 297.5).
                            Rectangle page = reader.getPageSizeWithRotation(i);
                            PdfContentByte over = stamper.getOverContent(i);
                            over.setGState(gState);
                            // Over-content draws on top of the existing page content, centred and
                            // not angled.
                            ColumnText.showTextAligned(over, Element.ALIGN_CENTER, phrase,
                                    (page.getLeft() + page.getRight()) / 2, (page.getBottom() + page.getTop()) / 2, 0);
                        }
                    }
                    // Closing the stamper completes the output file.
                    stamper.close();
                    return out.getAbsolutePath();
                } catch (Exception e) {
                    // Any failure, including a file iText cannot open, removes the partial output
                    // and returns null, which onPostExecute reports as a failure toast.
                    out.delete();
                    return null;
                }
            }

            @Override
            protected void onPostExecute(String result) {
                progressDialog.dismiss();
                if (result == null) {
                    UiUtils.showCenteredToast(activity, activity.getString(R.string.wm_failed));
                    return;
                }
                // The notification, the open prompt and the view button all point at the new file.
                new FileSavedNotifier(activity).offer(result, viewButton, WatermarkFragment.this);
                // Clearing the file and the state disables Create again until a new file and a new
                // change are chosen.
                filePath = null;
                watermarkState = new WatermarkState();
                resetSelection();
            }
        }.execute();
    }
}
