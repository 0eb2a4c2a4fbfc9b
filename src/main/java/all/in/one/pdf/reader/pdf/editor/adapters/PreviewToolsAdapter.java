/*
 * Shows a list of ToolItem rows, each a TextView with its name and an icon above it, and reports
 * taps to the listener by adapter position. The list is used as given, not copied, so a caller
 * that changes it must notify the adapter.
 */
package all.in.one.pdf.reader.pdf.editor.adapters;

import all.in.one.pdf.reader.pdf.editor.R;
import all.in.one.pdf.reader.pdf.editor.model.ToolItem;

import android.content.Context;
import android.view.*;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class PreviewToolsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnToolClickListener {
        void onItemClick(int position);
    }

    public OnToolClickListener listener;
    public ArrayList<ToolItem> items;

    public PreviewToolsAdapter(OnToolClickListener listener, ArrayList<ToolItem> items, Context context) {
        this.listener = listener;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preview_tool, parent, false)) {
        };
        // The listener is set once per holder; reading getAdapterPosition at tap time keeps the
        // position right after the holder is rebound to another row.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TextView row = (TextView) holder.itemView;
        row.setText(items.get(position).name);
        // Arguments are left, top, right and bottom; an icon of 0 means no drawable, and the row
        // then shows text only.
        row.setCompoundDrawablesWithIntrinsicBounds(0, items.get(position).icon, 0, 0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
