/*
 * Gathers the file handling shared by the tools. It builds output paths inside one external
 * storage folder, the PDF picker intent, and view intents for PDFs and images. It also launches
 * those view intents, with a toast when no app handles them.
 */
package app.ui.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

public class FileOpener {
    /** The one folder on external storage that every file the app makes goes into. */
    public static final String OUTPUT_FOLDER = "PDFToolbox";

    public enum FileType { PDF, IMAGE }

    public final Activity activity;

    public FileOpener(Activity activity) {
        this.activity = activity;
    }

    /**
     * The output file for a tool: "report.pdf" and "rotated" give "report_rotated.pdf"; without a
     * source the name is a time stamp.
     */
    public static File outputFile(String sourcePath, String tool, String extension) {
        File folder = new File(Environment.getExternalStorageDirectory(), OUTPUT_FOLDER);
        // The mkdirs result is not checked, because it also returns false when the folder already
        // exists.
        folder.mkdirs();
        // Only the last extension is removed: "a.b.pdf" with tool "x" gives "a.b_x", and a name
        // without an extension is kept whole. The same source and tool always give the same path.
        String base = sourcePath == null ? tool + "_" + System.currentTimeMillis() : new File(sourcePath).getName().replaceFirst("\\.[^.]*$", "") + "_" + tool;
        return new File(folder, base + "." + extension);
    }

    public Intent createPickerIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("application/pdf");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        // Wrapping the intent in a chooser lets the user pick the app every time.
        return Intent.createChooser(intent, "Select PDF file");
    }

    /** Views the file as a PDF or an image; also what the saved-file notification opens. */
    public static Intent viewIntent(String path, FileType type) {
        return new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(new File(path)), type == FileType.PDF ? "application/pdf" : "image/*");
    }

    public void openFile(String path, FileType type) {
        Intent intent = viewIntent(path, type);
        // The read grant and the new-task flag are added here only, not in viewIntent, which the
        // notification also uses.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a matching viewer, the user sees a toast instead of an exception.
            UiUtils.showCenteredToast(activity, "No app can open this file");
        }
    }
}
