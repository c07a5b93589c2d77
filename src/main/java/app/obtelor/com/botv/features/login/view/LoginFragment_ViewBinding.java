/*
 * Writes LoginFragment's twelve bound views from the fragment's inflated layout and nulls them on
 * unbind. It sets no click listeners; the fragment wires those itself in onViewCreated, after
 * binding in onCreateView.
 */
package app.obtelor.com.botv.features.login.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import app.obtelor.com.botv.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    // Every lookup is required, so the layout must contain all twelve ids with matching view
    // classes, including edtEmail and cmdSubmit. A missing or mismatched view throws while the
    // fragment's view is being created.
    target.imvBG = Utils.findRequiredViewAsType(source, R.id.imvBG, "field 'imvBG'", ImageView.class);
    target.imvLogo = Utils.findRequiredViewAsType(source, R.id.imvLogo, "field 'imvLogo'", ImageView.class);
    target.edtUsername = Utils.findRequiredViewAsType(source, R.id.edtUsername, "field 'edtUsername'", EditText.class);
    target.edtPassword = Utils.findRequiredViewAsType(source, R.id.edtPassword, "field 'edtPassword'", EditText.class);
    target.cmdLogin = Utils.findRequiredViewAsType(source, R.id.cmdLogin, "field 'cmdLogin'", Button.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tvRegister, "field 'tvRegister'", TextView.class);
    target.tvInLogin = Utils.findRequiredViewAsType(source, R.id.tvInLogin, "field 'tvInLogin'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // The viewSwitcher field comes from the id viewswitch; its child 0 is what the login tab
    // selects.
    target.viewSwitcher = Utils.findRequiredViewAsType(source, R.id.viewswitch, "field 'viewSwitcher'", ViewSwitcher.class);
    target.cmdSubmit = Utils.findRequiredViewAsType(source, R.id.cmdSubmit, "field 'cmdSubmit'", Button.class);
    target.edtEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'edtEmail'", EditText.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tvVersion, "field 'tvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once unbind has run, any use of these fields in the fragment hits null and throws a
    // NullPointerException.
    target.imvBG = null;
    target.imvLogo = null;
    target.edtUsername = null;
    target.edtPassword = null;
    target.cmdLogin = null;
    target.tvRegister = null;
    target.tvInLogin = null;
    target.progressBar = null;
    target.viewSwitcher = null;
    target.cmdSubmit = null;
    target.edtEmail = null;
    target.tvVersion = null;
  }
}
