/*
 * Shows a list of image paths as swipeable pages, with two tools, rearrange and sort, in a
 * horizontal strip. The list arrives as the 'preview_images' extra. Rearranging sends it to
 * RearrangeImages under request 1 and takes back that screen's 'result' list, while sorting hands
 * it to SortOptionsListener.sort. After either change the adapter's items are refilled from
 * previewImages and the adapter is re-attached to the pager. Back returns the current
 * previewImages as 'result' with RESULT_OK.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import all.in.one.pdf.reader.pdf.editor.adapters.PreviewPagerAdapter;
import all.in.one.pdf.reader.pdf.editor.adapters.PreviewToolsAdapter;
import all.in.one.pdf.reader.pdf.editor.listeners.SortOptionsListener;
import all.in.one.pdf.reader.pdf.editor.model.ToolItem;

import all.in.one.pdf.reader.pdf.editor.R;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;

public class PreviewActivity extends AppCompatActivity implements PreviewToolsAdapter.OnToolClickListener {
    public static final int initialIndex = 0;

    public RecyclerView recyclerView;
    public ArrayList<String> previewImages;
    public PreviewPagerAdapter adapter;
    public ViewPager viewPager;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result is ignored, so the current pages stay.
        if (resultCode != RESULT_OK) return;
        if (requestCode == 1) {
            // Exceptions in this block, such as one from a null data intent, are printed and not
            // rethrown.
            try {
                previewImages = data.getStringArrayListExtra("result");
                adapter.items.clear();
                adapter.items.addAll(previewImages);
                // Setting the adapter again makes the ViewPager rebuild its pages from the
                // refilled items.
                viewPager.setAdapter(adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // The list is sent back even when nothing changed, so the caller gets the current order
        // under 'result'.
        intent.putStringArrayListExtra("result", previewImages);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(int position) {
        // 0 rearranges (result on request 1), 1 sorts.
        if (position == 0) {
            startActivityForResult(new Intent(this, RearrangeImages.class).putStringArrayListExtra("preview_images", previewImages), 1);
        } else {
            // Any position other than 0 opens the sort dialog. The chosen index into
            // sort_options_images is passed with previewImages to SortOptionsListener.sort, and
            // the pager is then refreshed from the list.
            MaterialDialog.Builder builder = new MaterialDialog.Builder(this).title(R.string.sort_by_title).items(R.array.sort_options_images);
            builder.itemsCallback((dialog, itemView, which, text) -> {
                SortOptionsListener.sort(previewImages, which);
                adapter.items.clear();
                adapter.items.addAll(previewImages);
                viewPager.setAdapter(adapter);
            });
            builder.negativeText(R.string.cancel).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        recyclerView = findViewById(R.id.recyclerView);
        previewImages = getIntent().getStringArrayListExtra("preview_images");
        viewPager = findViewById(R.id.viewpager);
        // The pager adapter is built from the list read from 'preview_images' just above.
        adapter = new PreviewPagerAdapter(this, previewImages);
        viewPager.setAdapter(adapter);
        viewPager.setPageTransformer(true, new d.c.a.b_2());
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // A single-row tool strip.
        LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        ArrayList<ToolItem> items = new ArrayList<>();
        // The order of these two items sets the positions that onItemClick checks: rearrange is at
        // 0 and sort at 1.
        items.add(new ToolItem(R.drawable.ic_rearrange, getString(R.string.rearrange_text)));
        items.add(new ToolItem(R.drawable.ic_sort, getString(R.string.sort)));
        PreviewToolsAdapter adapter1 = new PreviewToolsAdapter(this, items, getApplicationContext());
        recyclerView.setAdapter(adapter1);
    }
}
