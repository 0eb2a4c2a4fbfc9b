// Stand-in for the support library's PagerAdapter.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem");
    }

    /**
     * Empty here; PagerAdapter throws UnsupportedOperationException when destroyItem is not
     * overridden.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.showPage(pager.getCurrentItem());
        }
    }
}
