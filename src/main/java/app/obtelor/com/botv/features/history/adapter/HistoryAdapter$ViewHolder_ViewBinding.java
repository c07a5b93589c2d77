/*
 * Binds the five text views of one history row. The constructor looks each one up by id in the row
 * view and stores it in the holder's fields. unbind clears those fields and the stored holder, so
 * the row views can be released.
 */
package app.obtelor.com.botv.features.history.adapter;

import android.view.View;
import android.widget.TextView;

import app.obtelor.com.botv.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class HistoryAdapter$ViewHolder_ViewBinding implements Unbinder {
   private HistoryAdapter.ViewHolder target;

   public HistoryAdapter$ViewHolder_ViewBinding(HistoryAdapter.ViewHolder target, View view) {
      this.target = target;
      // findRequiredViewAsType throws if the id is missing or the view is not a TextView. The
      // quoted field name appears in that error.
      target.tvNo = Utils.findRequiredViewAsType(view, R.id.tv_no, "field 'tvNo'", TextView.class);
      target.tvAmount = Utils.findRequiredViewAsType(view, R.id.tv_amount, "field 'tvAmount'", TextView.class);
      target.tvHash = Utils.findRequiredViewAsType(view, R.id.tv_hash, "field 'tvHash'", TextView.class);
      target.tvStatus = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tvStatus'", TextView.class);
      target.tvDate = Utils.findRequiredViewAsType(view, R.id.tv_date, "field 'tvDate'", TextView.class);
   }

   @Override
   public void unbind() {
      HistoryAdapter.ViewHolder target = this.target;
      // The target is cleared before the fields are reset, so a second unbind finds null and does
      // nothing.
      this.target = null;
      if (target != null) {
         target.tvNo = null;
         target.tvAmount = null;
         target.tvHash = null;
         target.tvStatus = null;
         target.tvDate = null;
      }
   }
}
