/*
 * Shows one rendered bitmap per page with its 1-based number and up and down buttons. A swap
 * reorders bitmaps in place, passes both positions to the listener so it can apply the same move,
 * and then refreshes every row. The refresh rebinds every row with fresh positions.
 */
package all.in.one.pdf.reader.pdf.editor.adapters;

import all.in.one.pdf.reader.pdf.editor.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;

/** Page rows whose up and down buttons swap them with a neighbour. */
public class RearrangePdfPagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public OnItemActionListener listener;
    public ArrayList<Bitmap> bitmaps;
    public Context context;

    public interface OnItemActionListener {
        void swapPages(int position, int targetPosition);
    }

    public RearrangePdfPagesAdapter(OnItemActionListener listener, ArrayList<Bitmap> bitmaps, Context context) {
        this.listener = listener;
        this.bitmaps = bitmaps;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_rearrange_pdf_page, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        ((ImageView) row.findViewById(R.id.pageImage)).setImageBitmap(bitmaps.get(position));
        ((TextView) row.findViewById(R.id.pageNumber)).setText(String.valueOf(position + 1));
        // Position and target are captured at bind time; the notifyDataSetChanged after each swap
        // rebinds all rows, so the captured values keep matching the current order.
        bindMove(row.findViewById(R.id.up), position, position - 1);
        bindMove(row.findViewById(R.id.down), position, position + 1);
    }

    public void bindMove(View button, int position, int target) {
        // INVISIBLE rather than GONE keeps the button's space, so rows stay aligned; the first row
        // hides up and the last row hides down.
        button.setVisibility(target >= 0 && target < bitmaps.size() ? View.VISIBLE : View.INVISIBLE);
        button.setOnClickListener(v -> {
            // For position 0 with target 1, pages 1 and 2 trade places and the listener receives
            // (0, 1).
            Collections.swap(bitmaps, position, target);
            listener.swapPages(position, target);
            notifyDataSetChanged();
        });
    }

    @Override
    public int getItemCount() {
        return bitmaps.size();
    }
}
