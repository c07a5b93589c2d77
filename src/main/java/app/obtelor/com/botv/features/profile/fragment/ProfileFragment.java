/*
 * Screen that shows the signed-in user's profile. onCreate fills the injected apiService and
 * session fields, onCreateView inflates and binds the layout, and onViewCreated builds a
 * ProfilePresenter from those fields and asks it to load the profile. The presenter reports back
 * through the contract methods: progress calls, showMessage on failure, and showProfile with the
 * updated session user. onDestroyView detaches the presenter from this view.
 */
package app.obtelor.com.botv.features.profile.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.fragment.BaseFragment;
import app.obtelor.com.botv.features.profile.contract.ProfileContract;
import app.obtelor.com.botv.features.profile.presenter.ProfilePresenter;
import app.obtelor.com.botv.model.User;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;
import app.obtelor.com.botv.utils.wigets.RoundedImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment<ProfilePresenter> implements ProfileContract {

    @BindView(R.id.imvAvatar)
    RoundedImageView imvAvatar;

    @BindView(R.id.tvName)
    TextView tvName;

    @BindView(R.id.tvphone)
    TextView tvPhone;

    @BindView(R.id.tvAccount)
    TextView tvAccount;

    @BindView(R.id.tvEmail)
    TextView tvEmail;

    @BindView(R.id.tvQrId)
    TextView tvQrID;

    @BindView(R.id.tvLocation)
    TextView tvLocation;

    @Inject
    ApiService apiService;

    @Inject
    ViewState session;

    /**
     * Sends the session user's stored credentials, so session.getUser() must already be set when
     * the view is created.
     */
    private void requestProfile() {
        viewModel.loadProfile(session.getUser().getAccessToken(), session.getUser().getSecretKey());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in onCreate, which precedes onViewCreated, so apiService and session are filled
        // before the presenter is constructed from them.
        getAppComponent().inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new presenter is made on every view creation, so after the view is recreated the old
        // presenter is no longer referenced here.
        viewModel = new ProfilePresenter(apiService, session);
        viewModel.attachView(this);

        checkViewModel();
        // The presenter must be attached first, because loadProfile calls methods on its view at
        // once.
        requestProfile();
    }

    @Override
    public void showProfile(User user) {

        tvAccount.setText(user.getUserName());
        tvName.setText(user.getFullName());
        tvLocation.setText(user.getAddress());
        tvQrID.setText("Id: " + user.getQrId());
        tvEmail.setText(user.getEmail());
        tvPhone.setText(user.getPhone());
    }

    //region BaseView
    @Override
    public void showProgress() {
        super.showProgress();
    }

    @Override
    public void hideProgress() {
        super.hideProgress();
    }

    @Override
    public void showContent() {

    }

    @Override
    public Context getViewContext() {
        // getActivity returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    @Override
    public void showMessage(String message) {

        // Null or empty messages are dropped rather than shown as a blank toast.
        if (message == null || message.isEmpty()) {
            return;
        }
        Toast.makeText(getViewContext(), message, Toast.LENGTH_LONG).show();
    }
    //endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Pairs with attachView in onViewCreated, so each view created is attached once and
        // detached once.
        viewModel.detachView();
    }
}
