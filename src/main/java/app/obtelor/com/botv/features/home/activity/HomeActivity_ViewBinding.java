/*
 * Connects HomeActivity's view fields and its logout click to the views of an inflated layout, and
 * undoes that on unbind. The constructor looks up fourteen views by id and writes them straight
 * into the activity's fields. It also attaches a click listener that forwards to onLogoutClicked.
 * unbind must follow the constructor exactly once: it clears every field the constructor set and
 * detaches the listener, so the activity stops holding the views.
 */
package app.obtelor.com.botv.features.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.utils.wigets.WrapContentTabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  /**
   * Kept only so unbind can remove the click listener from the logout button, since that view has
   * no field in the activity.
   */
  private View logoutView;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required, so a missing id or a view that is not of the given class throws,
    // with the field name in the message.
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", WrapContentTabLayout.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", FrameLayout.class);
    target.cmdCancel = Utils.findRequiredViewAsType(source, R.id.cmdCancel, "field 'cmdCancel'", Button.class);
    target.cmdLogout = Utils.findRequiredViewAsType(source, R.id.cmdLogout, "field 'cmdLogout'", Button.class);
    target.tvSaveDevice = Utils.findRequiredViewAsType(source, R.id.tvSaveDevice, "field 'tvSaveDevice'", TextView.class);
    target.rltOut = Utils.findRequiredViewAsType(source, R.id.rltOut, "field 'rltOut'", RelativeLayout.class);
    target.imvQR = Utils.findRequiredViewAsType(source, R.id.imvQR, "field 'imvQR'", ImageView.class);
    target.imvQRCode = Utils.findRequiredViewAsType(source, R.id.imvQRCode, "field 'imvQRCode'", ImageView.class);
    target.imv_go_back = Utils.findRequiredViewAsType(source, R.id.imv_go_back, "field 'imv_go_back'", ImageView.class);
    target.tvLink = Utils.findRequiredViewAsType(source, R.id.tvLink, "field 'tvLink'", TextView.class);
    target.tvOK = Utils.findRequiredViewAsType(source, R.id.tvOK, "field 'tvOK'", TextView.class);
    target.rltFinishCopy = Utils.findRequiredViewAsType(source, R.id.rltFinishCopy, "field 'rltFinishCopy'", RelativeLayout.class);
    target.layoutQR = Utils.findRequiredViewAsType(source, R.id.layoutQR, "field 'layoutQR'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_logout, "method 'onLogoutClicked'");
    logoutView = view;
    // The debouncing listener ignores further clicks until the current click's posted reset runs,
    // so a quick double tap calls onLogoutClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind throws instead of running again, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tab_layout = null;
    target.view_pager = null;
    target.fragmentContainer = null;
    target.cmdCancel = null;
    target.cmdLogout = null;
    target.tvSaveDevice = null;
    target.rltOut = null;
    target.imvQR = null;
    target.imvQRCode = null;
    target.imv_go_back = null;
    target.tvLink = null;
    target.tvOK = null;
    target.rltFinishCopy = null;
    target.layoutQR = null;

    // logoutView is not cleared from the activity because it was never stored there; only its
    // listener holds a reference to target.
    logoutView.setOnClickListener(null);
    logoutView = null;
  }
}
