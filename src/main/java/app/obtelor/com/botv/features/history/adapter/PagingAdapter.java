/*
 * Adapter for a row of page selectors. Each Integer in items is shown as a row's text, the row at
 * selectedPosition is drawn green, and a tap reports the row's position to the listener. A caller
 * must set the listener before rows can be tapped. It changes the highlight by calling
 * setSelectedPosition and then redrawing.
 */
package app.obtelor.com.botv.features.history.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.obtelor.com.botv.R;

import butterknife.BindView;
import butterknife.ButterKnife;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PagingAdapter extends RecyclerView.Adapter<PagingAdapter.ViewHolder> {

   public PagingAdapter.OnPageClickListener listener;
   /**
    * Kept by reference in setItems, not copied.
    */
   private ArrayList<Integer> items = new ArrayList();
   /**
    * Defaults to 0, so the first row is green until another position is set.
    */
   private int selectedPosition;

   @Override
   public int getItemCount() {
      return this.items.size();
   }

   @Override
   public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkParameterIsNotNull(parent, "parent");
      View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_paging, parent, false);
      Intrinsics.checkExpressionValueIsNotNull(view, "itemView");
      return new ViewHolder(view);
   }

   @Override
   public void onBindViewHolder(ViewHolder holder, final int position) {
      Intrinsics.checkParameterIsNotNull(holder, "holder");
      holder.getTvNumber().setText(String.valueOf(this.items.get(position)));
      // The selected row is green and the others are white.
      if (this.selectedPosition == position) {
         holder.getTvNumber().setTextColor(Color.parseColor("#30F900"));
      } else {
         holder.getTvNumber().setTextColor(Color.WHITE);
      }

      // The callback receives the adapter position, not the displayed value. With items [1, 2, 3],
      // tapping the third row passes 2, not 3.
      holder.itemView.setOnClickListener(new View.OnClickListener() {
         public final void onClick(View view) {
            // getListener throws if setListener was never called, so a tap before setup fails.
            PagingAdapter.this.getListener().onPageClick(position);
         }
      });
   }

   public final void setListener(PagingAdapter.OnPageClickListener listener) {
      Intrinsics.checkParameterIsNotNull(listener, "<set-?>");
      this.listener = listener;
   }

   public final void setItems(ArrayList<Integer> items) {
      Intrinsics.checkParameterIsNotNull(items, "items");
      this.items = items;
      this.notifyDataSetChanged();
   }

   public final OnPageClickListener getListener() {
      PagingAdapter.OnPageClickListener listener = this.listener;
      if (listener == null) {
         // The error names itemListener even though the field is listener.
         Intrinsics.throwUninitializedPropertyAccessException("itemListener");
      }

      return listener;
   }

   /**
    * Does not notify the adapter; the highlight changes only after rows are rebound, for example
    * through setItems or notifyDataSetChanged.
    */
   public final void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
   }

   public interface OnPageClickListener {
      void onPageClick(int position);
   }

   public static final class ViewHolder extends RecyclerView.ViewHolder {
      @BindView(R.id.tv_number)
      public TextView tvNumber;

      /**
       * Throws UninitializedPropertyAccessException if the view was never bound.
       */
      public final TextView getTvNumber() {
         TextView textView = this.tvNumber;
         if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tvNumber");
         }

         return textView;
      }

      public ViewHolder(View row) {
         super(row);
         Intrinsics.checkParameterIsNotNull(row, "row");
         ButterKnife.bind(this, row);
      }
   }
}
