/*
 * Splash screen view that decides where the user goes next. Once its view exists, it builds a
 * SplashPresenter from the injected service and shared ViewState, attaches itself and starts the
 * presenter's timer, and the presenter later calls checkLogin. Stored credentials are passed back
 * to the presenter for a profile check, whose result leads to openHome or openLogin. Each of those
 * ends the hosting activity. The presenter is detached when the view is destroyed.
 */
package app.obtelor.com.botv.features.splashscreen.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.fragment.BaseFragment;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.login.activity.LoginActivity;
import app.obtelor.com.botv.features.splashscreen.contract.SplashContract;
import app.obtelor.com.botv.features.splashscreen.presenter.SplashPresenter;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;
import app.obtelor.com.botv.utils.PreferenceHelper;

import butterknife.ButterKnife;

import javax.inject.Inject;

public class SplashFragment extends BaseFragment<SplashPresenter> implements SplashContract {
    /**
     * Shared state object that the presenter fills with the user profile and that openHome resets.
     */
    @Inject
    ViewState playbackState;
    @Inject
    ApiService apiService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void checkLogin() {

        // Both the token and the secret key must be stored; if either is missing, the user goes to
        // login without any network call.
        String pref_AccessToken = PreferenceHelper.getInstance(getContext()).getString("pref_access_token", null);
        String pref_SecretKey = PreferenceHelper.getInstance(getContext()).getString("pref_secret_key", null);
        if (pref_AccessToken == null || pref_SecretKey==null){
            openLogin();
            return;
        } else{
            viewModel.login(pref_AccessToken,pref_SecretKey);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated uses apiService and playbackState to
        // build the presenter.
        this.getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A new presenter is built for each view and attached before start, because its timer
        // callback calls back into this view.
        viewModel = new SplashPresenter(apiService, playbackState);
        viewModel.attachView(this);
        checkViewModel();
        viewModel.start();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public Context getViewContext() {
        return getContext();
    }

    @Override
    public void openHome() {
        // Resets the shared list state to a null list at index 0 with hasMore set, so
        // VideoInfoPresenter.loadPage requests page 1 on the next screen.
        playbackState.setNews(null);
        playbackState.setIndex(0);
        playbackState.setHasMore(true);
        startActivity(HomeActivity.createIntent(getViewContext()));
        // Finishing the splash activity keeps it out of the back stack.
        getActivity().finish();
    }

    @Override
    public void openLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
        getActivity().finish();
    }
    @Override
    public void showMessage(String message) {
        if (message.isEmpty()) return;
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaching here lets the presenter's pending timer and network callbacks skip this
        // destroyed view.
        viewModel.detachView();
    }
}
