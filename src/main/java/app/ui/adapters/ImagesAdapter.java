/*
 * Shows a list of image files, one row per path with its decoded picture and file name. Tapping a
 * row hands that path to the listener. The adapter reads the caller's list directly, so after
 * changing that list the caller must call a notify method.
 */
package app.ui.adapters;

import all.in.one.pdf.reader.pdf.editor.R;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

// Rows of an image, scaled down by its 64dp view, and its file name.
public class ImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Activity activity;
    public ArrayList<String> paths;
    public ImageClickListener listener;

    public interface ImageClickListener {
        void onImageClicked(String path);
    }

    public ImagesAdapter(Activity activity, ArrayList<String> paths, ImageClickListener listener) {
        this.activity = activity;
        this.paths = paths;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewHolder is abstract, so an empty anonymous subclass is used, and the rows are looked
        // up with findViewById on each bind.
        return new RecyclerView.ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_extracted_image, parent, false)) {};
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // decodeFile returns null for an unreadable file, which leaves the image view empty.
        String path = paths.get(position);
        View row = holder.itemView;
        ((ImageView) row.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeFile(path));
        ((TextView) row.findViewById(R.id.name)).setText(new File(path).getName());
        // The click listener is set again on every bind, so a recycled row reports its current
        // path and not an old one.
        row.setOnClickListener(v -> listener.onImageClicked(path));
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }
}
