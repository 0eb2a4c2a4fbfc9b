/*
 * Lists every PDF found under external storage and opens the tapped one. findPdfs fills pdfPaths
 * by a recursive walk, the list is sorted, and one row is then built per path in that order. A
 * row's position is therefore also its index in pdfPaths, which onItemClick relies on. An empty
 * result still shows the empty list, plus a snackbar.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import app.ui.common.FileOpener;
import app.ui.common.UiUtils;

import all.in.one.pdf.reader.pdf.editor.R;
import all.in.one.pdf.reader.pdf.editor.adapters.PreviewToolsAdapter;
import all.in.one.pdf.reader.pdf.editor.listeners.SortOptionsListener;
import all.in.one.pdf.reader.pdf.editor.model.ToolItem;

import android.os.*;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.*;

import java.io.File;
import java.util.ArrayList;

public class PdfActivityList extends AppCompatActivity implements PreviewToolsAdapter.OnToolClickListener {
    /**
     * Filled by findPdfs and indexed by row position when a row is tapped.
     */
    public ArrayList<String> pdfPaths = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_list);
        findPdfs(Environment.getExternalStorageDirectory());
        // Sorting must happen before the rows are built, or the names shown and the files opened
        // would disagree.
        SortOptionsListener.sort(pdfPaths, 0);
        ArrayList<ToolItem> rows = new ArrayList<>();
        for (String path : pdfPaths) {
            // Icon 0 means no drawable, so these rows show only the file name.
            rows.add(new ToolItem(0, new File(path).getName()));
        }
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(new PreviewToolsAdapter(this, rows, this));
        if (pdfPaths.isEmpty()) {
            UiUtils.makeSnackbar(this, R.string.create_no_pdf_found).show();
        }
    }

    public final void findPdfs(File dir) {
        File[] files = dir.listFiles();
        // listFiles returns null for unreadable folders, and the walk simply skips them.
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                findPdfs(file);
            } else if (file.getName().toLowerCase().endsWith(".pdf")) {
                pdfPaths.add(file.getPath());
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        new FileOpener(this).openFile(pdfPaths.get(position), FileOpener.FileType.PDF);
    }
}
