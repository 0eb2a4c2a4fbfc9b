// Stand-in for the support library's ViewPager: shows one page at a time, a horizontal swipe moves.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private PageTransformer transformer;
    private int current;
    private Object currentPage;
    private float downX;

    public interface PageTransformer {
        void transformPage(View page, float position);
    }

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null && currentPage != null) {
            this.adapter.destroyItem(this, current, currentPage);
            currentPage = null;
        }
        this.adapter = adapter;
        adapter.pager = this;
        showPage(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * reverseDrawingOrder is ignored in this stub, and pages get position 0 only.
     */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        // With no adapter set this throws NullPointerException, unlike ViewPager, which returns.
        showPage(item);
    }

    void showPage(int item) {
        if (currentPage != null) {
            adapter.destroyItem(this, current, currentPage);
            currentPage = null;
        }
        removeAllViews();
        int count = adapter.getCount();
        current = Math.max(0, Math.min(item, count - 1));
        if (count == 0) {
            return;
        }
        // Only one page exists at a time; ViewPager also keeps offscreen pages beside it.
        currentPage = adapter.instantiateItem(this, current);
        if (transformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                transformer.transformPage(getChildAt(i), 0f);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(event.getX() - downX) > 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && adapter != null) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > getWidth() / 4f) {
                showPage(current + (dx < 0 ? 1 : -1));
            }
        }
        return true;
    }
}
