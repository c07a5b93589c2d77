/*
 * Looks up the fragment's two RecyclerViews by id in the inflated view and stores them in its
 * fields; unbind clears them and drops the fragment reference.
 */
package app.obtelor.com.botv.features.history.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.obtelor.com.botv.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class HistoryFragment_ViewBinding implements Unbinder {
    private HistoryFragment fragment;

    public HistoryFragment_ViewBinding(HistoryFragment fragment, View source) {
        super();
        this.fragment = fragment;
        // findRequiredViewAsType throws if the id is missing or the view is not a RecyclerView,
        // naming the field in the message.
        fragment.rcvHistories = Utils.findRequiredViewAsType(source, R.id.rcv_histories, "field \'rcvHistories\'", RecyclerView.class);
        fragment.rcvPageIndexes = Utils.findRequiredViewAsType(source, R.id.rcv_pageIndexes, "field \'rcvPageIndexes\'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HistoryFragment target = this.fragment;
        // A second unbind finds the reference already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.fragment = null;
        target.rcvHistories = null;
        target.rcvPageIndexes = null;
    }
}
