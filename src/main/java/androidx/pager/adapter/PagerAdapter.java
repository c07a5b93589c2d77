package androidx.pager.adapter;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class for pager adapters. Subclasses must implement getCount and isViewFromObject. They
 * must also override either the ViewGroup or the deprecated View overload of instantiateItem and
 * destroyItem.
 */
public abstract class PagerAdapter {
    private final DataSetObservable observable = new DataSetObservable();
    private DataSetObserver observer;

    @Deprecated
    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * Delegates to the deprecated View overload, so a subclass that overrides neither overload
     * gets an UnsupportedOperationException.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        this.destroyItem((View)container, position, object);
    }

    @Deprecated
    public void finishUpdate(View container) {
    }

    public void finishUpdate(ViewGroup container) {
        this.finishUpdate((View)container);
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * A page fills the whole width unless this is overridden.
     */
    public float getPageWidth(int position) {
        return 1.0f;
    }

    @Deprecated
    public Object instantiateItem(View container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public Object instantiateItem(ViewGroup container, int position) {
        return this.instantiateItem((View)container, position);
    }

    public abstract int getCount();

    /**
     * Returns -1 for every object unless overridden.
     */
    public int getItemPosition(Object object) {
        return -1;
    }

    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * The single observer set through setObserver is notified under the lock and before the
     * registered observers. Those are notified outside the lock.
     */
    public void notifyDataSetChanged() {
        synchronized(this) {
            if(this.observer != null) {
                this.observer.onChanged();
            }
        }

        this.observable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        this.observable.registerObserver(observer);
    }

    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    public Parcelable saveState() {
        return null;
    }

    @Deprecated
    public void setPrimaryItem(View container, int position, Object object) {
    }

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        this.setPrimaryItem((View)container, position, object);
    }

    /**
     * Holds at most one observer, and each call replaces the previous one. Null clears it. It
     * shares the lock with notifyDataSetChanged.
     */
    void setObserver(DataSetObserver observer) {
        synchronized(this) {
            this.observer = observer;
        }
    }

    @Deprecated
    public void startUpdate(View container) {
    }

    public void startUpdate(ViewGroup container) {
        this.startUpdate((View)container);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        this.observable.unregisterObserver(observer);
    }
}
