/*
 * Assigns LoginActivity's seven bound views from its inflated layout and clears them on unbind;
 * ButterKnife.bind in the activity's onCreate creates it.
 */
package app.obtelor.com.botv.features.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.obtelor.com.botv.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.editID = Utils.findRequiredViewAsType(source, R.id.edtID, "field 'editID'", EditText.class);
    target.cmdGo = Utils.findRequiredViewAsType(source, R.id.cmdGo, "field 'cmdGo'", Button.class);
    // The icQr id feeds the imvQr field; the id and the field name differ here, so search by id
    // when changing the layout.
    target.imvQr = Utils.findRequiredViewAsType(source, R.id.icQr, "field 'imvQr'", ImageView.class);
    target.cmdRight = Utils.findRequiredViewAsType(source, R.id.cmdRight, "field 'cmdRight'", ImageView.class);
    target.lnTextQr = Utils.findRequiredViewAsType(source, R.id.lnTextQr, "field 'lnTextQr'", LinearLayout.class);
    target.rltRegister = Utils.findRequiredViewAsType(source, R.id.rltRegister, "field 'rltRegister'", RelativeLayout.class);
    // rltRegis is read through the same helper as the six fields above.
    target.rltRegis = Utils.findRequiredViewAsType(source, R.id.rltRegis, "field 'rltRegis'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // unbind may run once; a second call throws because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Click listeners set in showRegisterPanel are not removed here; only the field references are
    // dropped.
    target.editID = null;
    target.cmdGo = null;
    target.imvQr = null;
    target.cmdRight = null;
    target.lnTextQr = null;
    target.rltRegister = null;
    target.rltRegis = null;
  }
}
