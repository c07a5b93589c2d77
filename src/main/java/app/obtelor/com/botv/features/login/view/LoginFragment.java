/*
 * Shows the login form, checks the two inputs and hands them to LoginPresenter, then reacts to its
 * callbacks by toggling progress, showing errors or moving to HomeActivity. Dependencies are
 * injected in onCreate. onViewCreated builds a fresh presenter over the session's user, attaches
 * itself and wires the buttons, and onDestroyView detaches it so a late reply does nothing. The
 * register link delegates to the hosting LoginActivity, so this fragment assumes that host.
 */
package app.obtelor.com.botv.features.login.view;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.fragment.BaseFragment;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.login.activity.LoginActivity;
import app.obtelor.com.botv.features.login.presenter.LoginPresenter;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class LoginFragment extends BaseFragment<LoginPresenter> implements LoginView {
    @BindView(R.id.imvBG)
    ImageView imvBG;
    @BindView(R.id.imvLogo)
    ImageView imvLogo;
    @BindView(R.id.edtUsername)
    EditText edtUsername;
    @BindView(R.id.edtEmail)
    EditText edtEmail;
    @BindView(R.id.edtPassword)
    EditText edtPassword;
    @BindView(R.id.cmdLogin)
    Button cmdLogin;
    @BindView(R.id.cmdSubmit)
    Button cmdSubmit;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvInLogin)
    TextView tvInLogin;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.viewswitch)
    ViewSwitcher viewSwitcher;
    @BindView(R.id.tvVersion)
    TextView tvVersion;

    @Inject
    ApiService apiService;

    @Inject
    ViewState session;

    private void onLoginTabClicked(View view) {
        viewSwitcher.setDisplayedChild(0);
    }

    /**
     * The cast throws a ClassCastException if any activity other than LoginActivity hosts this
     * fragment.
     */
    private void onRegisterTabClicked(View view) {
        ((LoginActivity) getActivity()).showRegisterPanel();
    }

    private void onSubmitClicked(View view) {
        attemptLogin(edtUsername.getText().toString(),
                edtPassword.getText().toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onLoginSuccess() {
        // News and paging are reset, so HomeActivity starts at index 0 with more pages expected.
        session.setNews(null);
        session.setIndex(0);
        session.setHasMore(true);
        startActivity(HomeActivity.createIntent(getContext()));
        // Finishing the hosting activity removes the login screen, so back from HomeActivity does
        // not return to it.
        getActivity().finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated reads apiService and session to build
        // the presenter.
        getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is made for each created view and given session.getUser(), so a
        // successful login updates that shared user in place.
        viewModel = new LoginPresenter(apiService, session.getUser());
        viewModel.attachView(this);
        checkViewModel();

        cmdLogin.setOnClickListener(this::onSubmitClicked);
        tvRegister.setOnClickListener(this::onRegisterTabClicked);
        tvInLogin.setOnClickListener(this::onLoginTabClicked);
        try {
            // Shows the app's versionName; if the package lookup fails, the label is hidden.
            String version = getContext().getPackageManager().getPackageInfo(getContext().getPackageName(), 0).versionName;
            tvVersion.setText(version);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            tvVersion.setVisibility(View.GONE);
        }
    }

    public void attemptLogin(String username, String password) {
        // The blank check uses trimmed values, but the untrimmed strings are sent. For example "
        // bob " and "pw" call login(" bob ", "pw"), while "  " in either field shows the fill-in
        // toast instead.
        if (username.trim().length() > 0 && password.trim().length() > 0) {
            viewModel.login(username, password);
        } else {
            Toast.makeText(getContext(), getResources().getText(R.string.str_fullfill), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showProgress() {
        // Visibility changes only when it differs, so repeated calls from the presenter do
        // nothing.
        if (progressBar.getVisibility() != View.VISIBLE) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar.getVisibility() != View.GONE) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showContent() {

    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which the presenter uses to reach PreferenceHelper; it is
        // null once the fragment is detached.
        return getActivity();
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg) {
        Log.e("error", "-------------------error----------");
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching clears the presenter's view, which its callbacks check before touching this
        // fragment.
        viewModel.detachView();
    }

}
