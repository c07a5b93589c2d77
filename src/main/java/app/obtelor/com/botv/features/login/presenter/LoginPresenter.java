/*
 * Sends a login request and, on success, saves the returned credentials and fills in the shared
 * session user before telling the view. login shows progress and starts the asynchronous call, and
 * the callback reports an error or success and hides progress either way. The user object is the
 * one passed in by the caller, so the copied profile is visible to anything else holding it.
 */
package app.obtelor.com.botv.features.login.presenter;

import app.obtelor.com.botv.features.login.view.LoginView;
import app.obtelor.com.botv.model.ApiResponse;
import app.obtelor.com.botv.model.User;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.network.ApiService;
import app.obtelor.com.botv.utils.PreferenceHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends BasePresenter<LoginView> {

    private ApiService apiService;
    private User userAccount;

    public LoginPresenter(ApiService apiService,
                                 User userAccount) {
        this.apiService = apiService;
        this.userAccount = userAccount;
    }



    /**
     * Runs asynchronously, and Retrofit delivers the callbacks on the Android main thread, so they
     * may touch the view directly.
     */
    private void requestLogin(String email, String pass) {
        apiService.login(email, pass)
                .enqueue(new Callback<ApiResponse<User>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<User>> call, Response<ApiResponse<User>> response) {
                        // A view detached while the request ran (login left) is not called.
                        if (view == null) return;
                        // Only exactly 200 counts as success. A 201 or 204 goes to showError with
                        // the HTTP reason phrase, and the empty-string concatenation turns a null
                        // message into "null".
                        if (response.code() != 200) {
                            view.showError(""+response.message());
                        } else {
                            // Persist the credentials and copy the profile into the session user
                            User user = response.body().getData();
                            // The preferences are written before onLoginSuccess leaves the login
                            // screen, so later screens can read the token and secret key.
                            PreferenceHelper.getInstance(view.getContext()).putString("pref_access_token",user.getAccessToken());
                            PreferenceHelper.getInstance(view.getContext()).putString("pref_secret_key",user.getSecretKey());
                            userAccount.setAccessToken(user.getAccessToken());
                            userAccount.setSecretKey(user.getSecretKey());
                            userAccount.setFullName(user.getFullName());
                            userAccount.setStatus(user.getStatus());
                            userAccount.setQrId(user.getQrId());
                            userAccount.setAvatar(user.getAvatar());

                            view.onLoginSuccess();
                        }
                        view.hideProgress();
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<User>> call, Throwable t) {
                        if (view == null) return;
                        view.showError(t.getMessage());
                        view.hideProgress();
                    }
                });
    }



    public void login(String email, String pass) {
        view.showContent();
        view.showProgress();
        requestLogin(email, pass);
    }
}
