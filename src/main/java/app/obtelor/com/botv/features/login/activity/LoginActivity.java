/*
 * Hosts the login flow in one fragment container, switching it between LoginFragment and
 * QRCodeFragment and showing or hiding a register panel. onCreate binds the views and starts on
 * LoginFragment. LoginFragment calls showRegisterPanel, which sends four of the panel's controls
 * to showQrFragment and cmdGo to openRegisterUrl. Back presses never get the default behaviour:
 * goBack either closes the activity or returns to the login form.
 */
package app.obtelor.com.botv.features.login.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.activity.BaseActivity;
import app.obtelor.com.botv.features.login.view.LoginFragment;
import app.obtelor.com.botv.features.qrcode.fragment.QRCodeFragment;
import app.obtelor.com.botv.utils.AppConstants;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.edtID)
    EditText editID;
    @BindView(R.id.cmdGo)
    Button cmdGo;
    @BindView(R.id.icQr)
    ImageView imvQr;
    @BindView(R.id.cmdRight)
    ImageView cmdRight;
    @BindView(R.id.lnTextQr)
    LinearLayout lnTextQr;
    @BindView(R.id.rltRegister)
    RelativeLayout rltRegister;
    @BindView(R.id.rltRegis)
    RelativeLayout rltRegis;

    Handler handler = new Handler();
    Runnable pendingRunnable;
    boolean qrModeEnabled = false;

    private void onRegisterClicked(View view) {
        showQrFragment();
    }

    private void onQrTextClicked(View view) {
        showQrFragment();
    }

    private void onRightButtonClicked(View view) {
        showQrFragment();
    }

    private void onQrImageClicked(View view) {
        showQrFragment();
    }

    private void onGoClicked(View view) {
        openRegisterUrl();
    }

    /**
     * Only a non-blank ID, after trimming, opens the register page. For example "  ab12 " is sent
     * as "ab12" through AppConstants.REGISTER_URL to a browser intent, then the field is cleared
     * and the panel hidden. An empty or spaces-only field does nothing.
     */
    void openRegisterUrl() {
        String id = editID.getText().toString().trim();
        if (id.length() > 0){
            editID.setText("");
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse(String.format(AppConstants.REGISTER_URL, id))));
            rltRegister.setVisibility(View.GONE);
        }

    }

    public void showLoginFragment() {
        replaceFragmentWithBackStack(R.id.fragmentContainer, new LoginFragment());
    }

    public void showRegisterPanel() {
        rltRegister.setVisibility(View.VISIBLE);
        // Listeners are set each time the panel is shown and replace earlier ones, so repeated
        // calls don't stack handlers.
        cmdGo.setOnClickListener(this::onGoClicked);
        imvQr.setOnClickListener(this::onQrImageClicked);
        cmdRight.setOnClickListener(this::onRightButtonClicked);
        lnTextQr.setOnClickListener(this::onQrTextClicked);
        rltRegis.setOnClickListener(this::onRegisterClicked);
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crash reporting is started before the layout is inflated, so it is already running for
        // the setup steps that follow.
        Fabric.with(LoginActivity.this,
                new Crashlytics());
        setContentView(R.layout.activity_layout);
        // Binding must follow setContentView, because it reads the views from the layout just set.
        ButterKnife.bind(this);

        replaceFragmentWithBackStack(R.id.fragmentContainer, new LoginFragment());
    }

    public void showQrFragment() {
        replaceFragmentWithBackStack(R.id.fragmentContainer, new QRCodeFragment());
        // The register panel is hidden whenever the QR screen is shown.
        rltRegister.setVisibility(View.GONE);
    }

    // Closes the screen from the login form, otherwise returns to the login form
    void goBack(){
        try {
            // Cancels whatever pendingRunnable holds on this handler before navigating; any
            // exception is ignored so back navigation still proceeds.
            handler.removeCallbacks(pendingRunnable);
        }catch (Exception e){

        }

        // The decision uses whichever fragment currently fills the container, not the back stack.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        if (f instanceof LoginFragment) {
            finish();
        } else {
            showLoginFragment();
        }
    }
}
