/*
 * Drives a single PDF tool. The user picks a file and presses the action button, and the work then
 * runs on a background task behind a progress dialog before the result is offered through
 * FileSavedNotifier. Subclasses override layout, bind, picked, reset and work; here work
 * compresses, removes or reorders pages depending on operation. Every output file goes through
 * output, which records it in written so a failed run can delete what it wrote. Reorder first
 * renders page thumbnails, hands them to RearrangePdfPages through a static field, and runs only
 * after the new order comes back.
 */
package all.in.one.pdf.reader.pdf.editor.fragments;

import all.in.one.pdf.reader.pdf.editor.R;
import all.in.one.pdf.reader.pdf.editor.activity.RearrangePdfPages;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.pdf.PdfRenderer;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import app.ui.common.FileOpener;
import app.ui.common.PermissionConstants;
import app.ui.common.UiUtils;
import app.ui.common.UriPathResolver;
import app.ui.listeners.TaskCallback;
import app.ui.notifications.FileSavedNotifier;

import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Compress, remove or reorder pages ("bundle_data"); the tool fragments' shared pick and task code. */
public class PageOperationFragment extends Fragment implements TaskCallback {
    public Activity activity;
    public FileOpener fileOpener;
    public Button selectButton;
    public Button actionButton;
    public Button viewButton;
    public String filePath;
    public String operation;
    /**
     * Range text for Remove pages, copied from pagesText when the button is pressed.
     */
    public String pages;
    public EditText pagesText;
    /**
     * New page order returned by RearrangePdfPages and passed to selectPages.
     */
    public ArrayList<Integer> pageOrder;
    /**
     * Files written by the current run; emptied after every run.
     */
    public ArrayList<File> written = new ArrayList<>();
    public ProgressDialog progressDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The fragment must be attached to an Activity, because this cast fails otherwise.
        activity = (Activity) context;
        fileOpener = new FileOpener(activity);
    }

    public int layout() {
        return R.layout.fragment_page_operation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layout(), container, false);
        selectButton = view.findViewById(R.id.selectFile);
        actionButton = view.findViewById(R.id.action);
        viewButton = view.findViewById(R.id.view_pdf);
        // Request code 10 marks a file pick in onActivityResult.
        selectButton.setOnClickListener(v -> startActivityForResult(fileOpener.createPickerIntent(), 10));
        actionButton.setOnClickListener(v -> onAction());
        requestPermissions(PermissionConstants.PERMISSIONS, 1);
        // bind runs before reset because subclass resets, such as the merge one, use views that
        // bind looks up.
        bind(view);
        reset();
        return view;
    }

    public void bind(View view) {
        // Only this base bind sets operation; subclasses that override bind leave it null.
        operation = getArguments().getString("bundle_data");
        actionButton.setText(operation);
        pagesText = view.findViewById(R.id.pages);
        // The range field is shown only for Remove pages.
        if ("Remove pages".equals(operation)) {
            pagesText.setVisibility(View.VISIBLE);
        }
    }

    public void reset() {
        filePath = null;
        selectButton.setText(R.string.merge_file_select);
        setReady(false);
    }

    public void setReady(boolean ready) {
        actionButton.setEnabled(ready);
        actionButton.setBackgroundResource(ready ? R.drawable.bg_modify_pdf_selct_image_shadow : R.drawable.bg_create_pdf_shadow_disable);
    }

    public void picked(String path) {
        filePath = path;
        setReady(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled picker or reorder screen changes nothing.
        if (intent == null || resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == 10 && intent.getData() != null) {
            // The resolved path goes to picked, which sets filePath here or adds to the list in
            // the merge subclass.
            picked(UriPathResolver.resolvePath(requireContext(), intent.getData()));
        } else if (requestCode == 11 && !intent.getBooleanExtra("SameFile", true)) {
            // "result" is like "2,1,3,".
            pageOrder = new ArrayList<>();
            // Reached only when SameFile is false; a missing extra counts as true, so an unchanged
            // order writes nothing. split drops the trailing empty piece, so 2,1,3, yields exactly
            // three numbers.
            for (String page : intent.getStringExtra("result").split(",")) {
                pageOrder.add(Integer.valueOf(page));
            }
            // The new order starts the task straight away, with no second press.
            run();
        }
    }

    public void onAction() {
        if ("Remove pages".equals(operation)) {
            // The text is copied here, on the main thread, because work reads pages from the
            // background task.
            pages = pagesText.getText().toString();
        }
        // A null operation, as in the subclasses, also runs directly.
        if (!"Reorder pages".equals(operation)) {
            run();
            return;
        }
        ArrayList<Bitmap> bitmaps = new ArrayList<>();
        // try-with-resources closes the renderer even when a page fails to render.
        try (PdfRenderer renderer = new PdfRenderer(ParcelFileDescriptor.open(new File(filePath), ParcelFileDescriptor.MODE_READ_ONLY))) {
            for (int i = 0; i < renderer.getPageCount(); i++) {
                PdfRenderer.Page page = renderer.openPage(i);
                // Thumbnails are 150 wide and keep the page's aspect ratio: a 612 by 792 page
                // gives 150 * 792 / 612 = 194 high. Multiplying before dividing stops integer
                // division from reducing the ratio to 0 or 1.
                Bitmap bitmap = Bitmap.createBitmap(150, 150 * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                // A page must be closed before the next openPage, because PdfRenderer allows only
                // one open page at a time.
                page.close();
                bitmaps.add(bitmap);
            }
        } catch (Exception e) {
            // An unreadable file stops here, before the reorder screen opens.
            UiUtils.showCenteredToast(activity, activity.getString(R.string.task_failed));
            return;
        }
        // The bitmaps travel through a static field rather than through the intent.
        RearrangePdfPages.pageBitmaps = bitmaps;
        startActivityForResult(new Intent(activity, RearrangePdfPages.class), 11);
    }

    public void run() {
        // A new dialog is created for each run and dismissed in onPostExecute.
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please Wait!");
        progressDialog.show();
        new AsyncTask<Void, Void, Exception>() {
            String path;

            @Override
            protected Exception doInBackground(Void... params) {
                try {
                    // work runs off the main thread; the result path is kept in a field for
                    // onPostExecute.
                    path = work();
                    return null;
                } catch (Exception e) {
                    // Every file that output recorded during this run is deleted, so a failure
                    // leaves no partial results.
                    for (File file : written) {
                        file.delete();
                    }
                    return e;
                } finally {
                    // Also cleared after a success, so a later failed run never deletes files that
                    // were kept.
                    written.clear();
                }
            }

            @Override
            protected void onPostExecute(Exception e) {
                progressDialog.dismiss();
                if (e != null) {
                    // NumberFormatException is an IllegalArgumentException too.
                    UiUtils.showCenteredToast(activity, activity.getString(e instanceof IllegalArgumentException ? R.string.invalid_pages : R.string.task_failed));
                } else {
                    // This fragment is passed as the callback, so its openFile opens the result;
                    // reset then disables the button until a new pick.
                    new FileSavedNotifier(activity).offer(path, viewButton, PageOperationFragment.this);
                    reset();
                }
            }
        }.execute();
    }

    public File output(String tool) {
        // Registering here, not in each caller, means every file a tool creates is covered by the
        // cleanup in run.
        File file = FileOpener.outputFile(filePath, tool, "pdf");
        written.add(file);
        return file;
    }

    public String work() throws Exception {
        PdfReader reader = new PdfReader(filePath);
        int count = reader.getNumberOfPages();
        if ("Compress PDF".equals(operation)) {
            // iText numbers pages from 1; rewriting each page's content at level 9 recompresses
            // its stream.
            for (int i = 1; i <= count; i++) {
                reader.setPageContent(i, reader.getPageContent(i), 9);
            }
            return stamp(reader, "compressed");
        }
        if ("Reorder pages".equals(operation)) {
            // selectPages keeps pages in the list's order, so 2, 1, 3 puts page 2 first.
            reader.selectPages(pageOrder);
            return stamp(reader, "reordered");
        }
        // Any other operation is treated as page removal; kept starts as every page number.
        ArrayList<Integer> kept = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            kept.add(i);
        }
        // "2,4-5" removes pages 2, 4 and 5; a bad part throws.
        for (String part : pages.split(",")) {
            String[] range = part.split("-");
            // A single number has one part, so first and last are equal, while 4-5 gives 4 and 5.
            // Empty text makes parseInt throw, and run reports that as invalid pages.
            int first = Integer.parseInt(range[0].trim());
            int last = Integer.parseInt(range[range.length - 1].trim());
            // With count 6, the parts 0, 7 and 5-4 are all rejected.
            if (first < 1 || last > count || first > last) {
                throw new IllegalArgumentException(part);
            }
            for (int i = first; i <= last; i++) {
                // Integer.valueOf makes this remove by value, not by index, and a page listed
                // twice is simply not found the second time. For 2,4-5 with 6 pages, kept ends as
                // 1, 3, 6.
                kept.remove(Integer.valueOf(i));
            }
        }
        reader.selectPages(kept);
        return stamp(reader, "removed_pages");
    }

    public String stamp(PdfReader reader, String tool) throws Exception {
        File file = output(tool);
        // The stamper writes the reader's current page selection and edits into the new file.
        PdfStamper stamper = new PdfStamper(reader, new FileOutputStream(file));
        if ("Compress PDF".equals(operation)) {
            // Compression settings apply only to Compress PDF; other tools keep the defaults.
            stamper.getWriter().setCompressionLevel(9);
            stamper.setFullCompression();
        }
        // Closing the stamper writes the file, and the reader is closed only after the stamper has
        // finished with it.
        stamper.close();
        reader.close();
        return file.getPath();
    }

    @Override
    public void openFile(String path) {
        fileOpener.openFile(path, FileOpener.FileType.PDF);
    }
}
