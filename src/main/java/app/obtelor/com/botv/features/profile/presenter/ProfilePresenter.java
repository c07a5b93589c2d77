/*
 * Loads the profile for a ProfileContract view. loadProfile marks the view as showing content and
 * busy, then fetchProfile queues the getProfile request. The callback copies the returned fields
 * onto the shared session user and hands that user to showProfile, or shows an error message, and
 * ends progress either way. Both callbacks skip all work once the view is null.
 */
package app.obtelor.com.botv.features.profile.presenter;

import app.obtelor.com.botv.features.profile.contract.ProfileContract;
import app.obtelor.com.botv.model.ApiResponse;
import app.obtelor.com.botv.model.User;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.network.ApiService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter extends BasePresenter<ProfileContract> {

    private static final String TAG = ProfilePresenter.class.getSimpleName();
    private ViewState session;
    private ApiService apiService;

    public ProfilePresenter(ApiService apiService, ViewState session) {
        this.apiService = apiService;
        this.session = session;
    }

    /**
     * Enqueued calls return at once and their callback runs later, so the view may have changed by
     * then.
     */
    private void fetchProfile(String accessToken, String secretKey) {
        Call<ApiResponse<User>> call = apiService.getProfile(accessToken, secretKey);
        view.showProgress();
        call.enqueue(new Callback<ApiResponse<User>>() {
            @Override
            public void onResponse(Call<ApiResponse<User>> call, Response<ApiResponse<User>> response) {
                // A view detached while the request ran (page or screen gone) is not called.
                if (view == null) return;
                // Only status 200 counts as success; every other code, including other 2xx codes,
                // shows the HTTP status message.
                if (response.code() != 200) {
                    view.showMessage("" + response.message());
                } else {
                    User newUser = response.body().getData();

                    // Only the six profile fields are copied onto the existing session user, so
                    // its access token and secret key, which the fragment reads for requests, stay
                    // as they were.
                    session.getUser().setUserName(newUser.getUserName());
                    session.getUser().setFullName(newUser.getFullName());
                    session.getUser().setAddress(newUser.getAddress());
                    session.getUser().setEmail(newUser.getEmail());
                    session.getUser().setPhone(newUser.getPhone());
                    session.getUser().setQrId(newUser.getQrId());
                    // Passes the session user, not the response object, so the screen shows the
                    // same object the rest of the app shares.
                    view.showProfile(session.getUser());
                }

                view.hideProgress();
            }

            @Override
            public void onFailure(Call<ApiResponse<User>> call, Throwable t) {
                if (view == null) return;
                view.showMessage(t.getMessage());
                view.hideProgress();

            }
        });
    }

    /**
     * Needs an attached view, since the view is called before the request starts.
     */
    public void loadProfile(String accessToken, String secretKey) {
        view.showContent();
        view.showProgress();
        fetchProfile(accessToken, secretKey);
    }
}
