package all.in.one.pdf.reader.pdf.editor.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

/** One ImageView page per image; items is a copy, so the caller may clear it and refill it. */
public class PreviewPagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<String> items;

    public PreviewPagerAdapter(Context context, ArrayList<String> items) {
        this.context = context;
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(context);
        page.setImageURI(Uri.fromFile(new File(items.get(position))));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
