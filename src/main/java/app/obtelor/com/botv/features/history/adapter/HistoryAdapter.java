/*
 * RecyclerView adapter for one page of history rows. setItems swaps in a page's list together with
 * its page number. onBindViewHolder fills each row from the HistoryItem at that position, and the
 * row number is offset by the page so numbering continues across pages. ViewHolder inflates
 * row_history and binds its five text views through ButterKnife.
 */
package app.obtelor.com.botv.features.history.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.model.HistoryItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.ViewHolder> {
    /**
     * Replaced by reference in setItems, not copied, so later changes the caller makes to that
     * list show up here after the next notify.
     */
    private ArrayList<HistoryItem> items = new ArrayList();

    /**
     * Used only to offset the row numbers. It defaults to 0 until setItems is first called.
     */
    private int page;

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkParameterIsNotNull(parent, "parent");
        // Passing the parent with attachToRoot false gives the row the parent's layout params;
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_history, parent, false);
        Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Intrinsics.checkParameterIsNotNull(holder, "holder");
        HistoryItem item = this.items.get(position);
        TextView textView = holder.getTvNo();
        // Assumes ten rows per page. For example, page 0 at position 0 shows 1, and page 2 at
        // position 3 shows 2*10+3+1 = 24.
        String string = String.valueOf(this.page * 10 + position + 1);
        if (textView != null) {
            textView.setText(string);
        }

        textView = holder.getTvAmount();
        // The amount column shows the item's point value; below, the hash column shows the IP and
        // the status column shows the video field.
        string = item.getPoint();
        if (textView != null) {
            textView.setText(string);
        }

        textView = holder.getTvHash();
        // Each getter throws if its view was never bound, so a holder that reaches these null
        // checks already has the view.
        string = item.getIp();
        if (textView != null) {
            textView.setText(string);
        }

        textView = holder.getTvStatus();
        string = item.getVideo();
        if (textView != null) {
            textView.setText(string);
        }

        textView = holder.getTvDate();
        string = item.getDateCreate();
        if (textView != null) {
            textView.setText(string);
        }

    }

    /**
     * Updates the list and the page together and then redraws every row, so the numbering offset
     * always matches the list being shown.
     */
    public final void setItems(ArrayList<HistoryItem> items, int page) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        this.items = items;
        this.page = page;
        this.notifyDataSetChanged();
    }

    public HistoryAdapter() {
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_no)
        public TextView tvNo;

        @BindView(R.id.tv_amount)
        public TextView tvAmount;

        @BindView(R.id.tv_hash)
        public TextView tvHash;

        @BindView(R.id.tv_status)
        public TextView tvStatus;

        @BindView(R.id.tv_date)
        public TextView tvDate;

        /**
         * Throws UninitializedPropertyAccessException if ButterKnife never filled the field,
         * instead of returning null.
         */
        public final TextView getTvNo() {
            TextView textView = this.tvNo;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvNo");
            }

            return textView;
        }

        public final TextView getTvAmount() {
            TextView textView = this.tvAmount;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvAmount");
            }

            return textView;
        }

        public final TextView getTvHash() {
            TextView textView = this.tvHash;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvHash");
            }

            return textView;
        }

        public final TextView getTvStatus() {
            TextView textView = this.tvStatus;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvStatus");
            }

            return textView;
        }

        public final TextView getTvDate() {
            TextView textView = this.tvDate;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("tvDate");
            }

            return textView;
        }

        public ViewHolder(View row) {
            super(row);
            Intrinsics.checkParameterIsNotNull(row, "row");
            // Fills the @BindView fields above using HistoryAdapter$ViewHolder_ViewBinding.
            ButterKnife.bind(this, row);
        }
    }
}
