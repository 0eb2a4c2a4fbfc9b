/*
 * Feeds a ViewPager one ImageView per image path; each view is created on demand and removed when
 * the pager lets go of it.
 */
package all.in.one.pdf.reader.pdf.editor.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.*;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.io.File;
import java.util.ArrayList;

/** items is a copy, so the caller may clear and refill it. */
public class PreviewPagerAdapter extends PagerAdapter {
    public ArrayList<String> items;

    public PreviewPagerAdapter(Context context, ArrayList<String> items) {
        // Changes the caller makes to its list after construction are not seen here; showing them
        // takes a new adapter.
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so identity is the whole test.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView page = new ImageView(container.getContext());
        // Each path is read as a local file through a file URI.
        page.setImageURI(Uri.fromFile(new File(items.get(position))));
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
