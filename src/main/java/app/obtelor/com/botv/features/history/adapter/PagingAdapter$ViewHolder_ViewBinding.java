/*
 * Binds the single number text view of a paging row into its holder, and clears it on unbind.
 */
package app.obtelor.com.botv.features.history.adapter;

import android.view.View;
import android.widget.TextView;

import app.obtelor.com.botv.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class PagingAdapter$ViewHolder_ViewBinding implements Unbinder {
   private PagingAdapter.ViewHolder target;

   public PagingAdapter$ViewHolder_ViewBinding(PagingAdapter.ViewHolder target, View view) {
      this.target = target;
      target.tvNumber = Utils.findRequiredViewAsType(view, R.id.tv_number, "field 'tvNumber'", TextView.class);
   }

   @Override
   public void unbind() {
      PagingAdapter.ViewHolder target = this.target;
      // The target is nulled first, so repeated unbind calls after the first do nothing.
      this.target = null;
      if (target != null) {
         target.tvNumber = null;
      }
   }
}
