/*
 * Re-sorts the activity's image path list in place when a sort option is picked, then tells the
 * adapter to redraw from that same list. Options come in pairs: 0 and 1 sort by file name, 2 and 3
 * by modification time, and the odd option of each pair reverses the order.
 */
package all.in.one.pdf.reader.pdf.editor.listeners;

import all.in.one.pdf.reader.pdf.editor.activity.RearrangeImages;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.io.File;
import java.util.Collections;
import java.util.List;

/** RearrangeImages' sort dialog callback; PreviewActivity sorts with the same sort(). */
public class SortOptionsListener implements MaterialDialog.ListCallback {
    public RearrangeImages activity;

    public SortOptionsListener(RearrangeImages activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        sort(activity.imagePaths, position);
        activity.adapter.notifyDataSetChanged();
    }

    /** R.array.sort_options_images: 0 name A-Z, 1 name Z-A, 2 oldest first, 3 newest first. */
    public static void sort(List<String> paths, int option) {
        // Options below 2 compare names without case, so "b.png" comes before "C.png"; options 2
        // and 3 compare lastModified, oldest first.
        Collections.sort(paths, (a, b) -> option < 2 ? new File(a).getName().compareToIgnoreCase(new File(b).getName())
                : Long.compare(new File(a).lastModified(), new File(b).lastModified()));
        // For example, option 3 sorts oldest first and then reverses, giving newest first; tied
        // entries also swap places, because the sort is stable.
        if (option % 2 == 1) Collections.reverse(paths);
    }
}
