// Stand-in for androidx.viewpager.widget.ViewPager: holds every page its adapter makes and shows only the
// current one (the others are GONE); there is no swiping or scrolling.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.pager.adapter.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final List<Object> items = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill(adapter.getCount());
        }
    };
    private PagerAdapter adapter;
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            fill(0);
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            fill(adapter.getCount());
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    /**
     * Out-of-range items are clamped. Listeners hear onPageSelected only when the page changes.
     */
    public void setCurrentItem(int item, boolean smoothScroll) {
        if (items.isEmpty()) {
            return;
        }
        item = Math.max(0, Math.min(item, items.size() - 1));
        if (item == current) {
            return;
        }
        current = item;
        fill(items.size());
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        show(child);
    }

    /**
     * Makes or destroys pages until there are count of them, then marks the current one primary and
     * shows only its view.
     */
    private void fill(int count) {
        adapter.startUpdate(this);
        while (items.size() > count) {
            int last = items.size() - 1;
            adapter.destroyItem(this, last, items.remove(last));
        }
        while (items.size() < count) {
            items.add(adapter.instantiateItem(this, items.size()));
        }
        current = Math.max(0, Math.min(current, count - 1));
        if (count > 0) {
            adapter.setPrimaryItem(this, current, items.get(current));
        }
        adapter.finishUpdate(this);
        for (int i = 0; i < getChildCount(); i++) {
            show(getChildAt(i));
        }
    }

    private void show(View child) {
        boolean isCurrent = current < items.size() && adapter.isViewFromObject(child, items.get(current));
        child.setVisibility(isCurrent ? VISIBLE : GONE);
    }
}
