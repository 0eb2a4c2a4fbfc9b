/*
 * Lets the user reorder PDF pages shown as bitmaps and returns the new page order as text. The
 * bitmaps come through the static pageBitmaps list, which must be filled before the activity
 * starts; if it is null or empty, the activity finishes at once. pageOrder starts as the 1-based
 * numbers 1 to n, originalOrder keeps a copy, and swapPages exchanges two entries. returnResult
 * sends the order as a comma-joined string plus a 'SameFile' flag that tells whether the order
 * differs from the start.
 */
package all.in.one.pdf.reader.pdf.editor.activity;

import all.in.one.pdf.reader.pdf.editor.adapters.RearrangePdfPagesAdapter;

import all.in.one.pdf.reader.pdf.editor.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

public class RearrangePdfPages extends AppCompatActivity implements RearrangePdfPagesAdapter.OnItemActionListener {

    /**
     * Both the adapter and pageOrder are sized from this list, so at the start pageOrder position
     * i holds the number of bitmap i, which is i + 1.
     */
    public static ArrayList<Bitmap> pageBitmaps;
    public ArrayList<Integer> pageOrder;
    public ArrayList<Integer> originalOrder;
    public RearrangePdfPagesAdapter adapter;
    public Button sortButton;
    public SharedPreferences preferences;

    @Override
    public void onBackPressed() {
        // returnResult sets the result and finishes before InterstitialHelper.showAd is called.
        returnResult();
        InterstitialHelper.showAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rearrange_images);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        sortButton = findViewById(R.id.sort);

        pageOrder = new ArrayList<>();
        originalOrder = new ArrayList<>();


        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        // The shared layout's sort button is hidden on this screen.
        sortButton.setVisibility(View.GONE);

        if (pageBitmaps == null || pageBitmaps.size() < 1) {
            finish();
        } else {
            int size = pageBitmaps.size();

            // Initialize layout manager and adapter
            LinearLayoutManager layoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            adapter = new RearrangePdfPagesAdapter(this, pageBitmaps, this);
            recyclerView.setAdapter(adapter);

            // Populate pageOrder and originalOrder
            pageOrder = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                pageOrder.add(i + 1);
            }
            // originalOrder holds its own copy, so later swaps in pageOrder leave it at 1 to n for
            // the comparison in returnResult.
            originalOrder.addAll(pageOrder);
        }
    }

    public final void returnResult() {
        Intent intent = new Intent();
        StringBuilder result = new StringBuilder();
        for (Integer pageNumber : pageOrder) {
            // Every number is followed by a comma. Three pages swapped at 0 and 1 give '2,1,3,'
            // with a trailing comma, and an empty order gives an empty string.
            result.append(pageNumber).append(",");
        }
        intent.putExtra("result", result.toString());
        // List equality compares element by element, so 'SameFile' is true when the swaps left the
        // order at 1 to n, including when they cancelled out.
        intent.putExtra("SameFile", originalOrder.equals(pageOrder));
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void swapPages(int position, int targetPosition) {
        // Exchanges two entries of pageOrder by position; for example, [1,2,3] with (0, 2) becomes
        // [3,2,1]. A position at or past the end leaves the order unchanged.
        if (position < pageOrder.size()) {
            int temp = pageOrder.get(position);
            pageOrder.set(position, pageOrder.get(targetPosition));
            pageOrder.set(targetPosition, temp);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up returns the result the same way as the back key, but without the InterstitialHelper
        // call.
        if (item.getItemId() == android.R.id.home) {
            returnResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
