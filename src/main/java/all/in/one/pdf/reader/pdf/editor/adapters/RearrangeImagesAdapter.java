/*
 * Displays image paths with a thumbnail and file name and lets the user reorder them in place.
 * items is the caller's own list, so the caller sees the new order without any callback.
 */
package all.in.one.pdf.reader.pdf.editor.adapters;

import all.in.one.pdf.reader.pdf.editor.R;

import android.content.Context;
import android.net.Uri;
import android.view.*;
import android.widget.*;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Up and down swap a row with its neighbour in the shared list. */
public class RearrangeImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemActionListener {
    }

    public ArrayList<String> items;

    public RearrangeImagesAdapter(OnItemActionListener listener, ArrayList<String> items, Context context) {
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_rearrange_image, parent, false)) {
        };
        // One handler serves both buttons; the clicked button's id picks the direction.
        View.OnClickListener move = v -> {
            int from = holder.getAdapterPosition();
            // For the row at 2, up targets 1 and down targets 3.
            int to = v.getId() == R.id.up ? from - 1 : from + 1;
            // Up on the first row gives -1 and down on the last gives size; both are ignored.
            if (to >= 0 && to < items.size()) {
                Collections.swap(items, from, to);
                // A full refresh rebinds both swapped rows.
                notifyDataSetChanged();
            }
        };
        holder.itemView.findViewById(R.id.up).setOnClickListener(move);
        holder.itemView.findViewById(R.id.down).setOnClickListener(move);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The thumbnail and the name both come from the stored path.
        File file = new File(items.get(position));
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageURI(Uri.fromFile(file));
        ((TextView) holder.itemView.findViewById(R.id.name)).setText(file.getName());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
