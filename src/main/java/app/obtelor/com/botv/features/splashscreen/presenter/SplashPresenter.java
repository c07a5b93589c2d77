/*
 * Presenter behind the splash screen. start arms a one-second timer, and its completion, observed
 * on the main thread, asks the view to check the stored credentials. The view then calls login,
 * which requests the profile. A 200 response copies the credentials and profile fields onto the
 * shared ViewState user and opens home; any other status or a failed call opens login. The
 * callbacks first check that a view is still attached.
 */
package app.obtelor.com.botv.features.splashscreen.presenter;

import android.util.Log;

import app.obtelor.com.botv.features.splashscreen.contract.SplashContract;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.model.ApiResponse;
import app.obtelor.com.botv.model.User;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter<SplashContract> {
    private static final String TAG = SplashPresenter.class.getSimpleName();
    private ApiService apiService;
    /**
     * Shared state that receives the signed-in user's credentials and profile.
     */
    private ViewState playbackState;

    public SplashPresenter(ApiService apiService, ViewState playbackState){
        this.apiService = apiService;
        this.playbackState = playbackState;
    }

    /**
     * Timer errors are only logged, and the view is not moved on in that case.
     */
    private static void logError(Throwable e){
        Log.e(TAG,"Failed!",e);
    }

    private void onSplashDelay(){

    }

    /**
     * Runs on the main thread, so the view can start activities from here. A view detached before
     * the timer fires (screen left or rotated) is not called.
     */
    private void onSplashComplete(){
        if (view != null) view.checkLogin();
    }

    // after a one-second timer the view checks the stored login on the main thread
    public void start() {
        Completable.fromAction(() -> onSplashDelay());
        // The 30-second timeout is far longer than the 1-second timer, so normally the timer
        // completes first; a timeout would only reach logError.
        Completable.timer(1L, TimeUnit.SECONDS)
                .timeout(30L, TimeUnit.SECONDS)
               .observeOn(AndroidSchedulers.mainThread())
               .subscribe(()-> onSplashComplete(),throwable->logError(throwable) );
    }

    public void login(String pref_AccessToken,String pref_SecretKey){
        Call<ApiResponse<User>> profileCall = apiService.getProfile(pref_AccessToken, pref_SecretKey);
        // Progress is shown before the asynchronous call is queued, and both outcomes below hide
        // it again.
        view.showProgress();
        profileCall.enqueue(new Callback<ApiResponse<User>>() {
            @Override
            public void onResponse(Call<ApiResponse<User>> call, Response<ApiResponse<User>> response) {
                // A view detached while the request ran (splash left) is not called.
                if (view == null) return;
                // Any status other than 200, including other success codes, is treated as an
                // invalid stored login.
                if (response.code() != 200) {
                    view.hideProgress();
                    view.openLogin();
                    return;
                }else{
                    ApiResponse<User> apiResponse = response.body();
                    User userProfile =apiResponse.getData();
                    // The stored credentials are kept in the shared user so that later screens,
                    // such as VideoInfoFragment, can send them with their requests.
                    playbackState.getUser().setAccessToken(pref_AccessToken);
                    playbackState.getUser().setSecretKey(pref_SecretKey);
                    playbackState.getUser().setUserName(userProfile.getUserName());
                    playbackState.getUser().setFullName(userProfile.getFullName());
                    playbackState.getUser().setAddress(userProfile.getAddress());
                    playbackState.getUser().setEmail(userProfile.getEmail());
                    playbackState.getUser().setPhone(userProfile.getPhone());
                    playbackState.getUser().setQrId(userProfile.getQrId());
                    view.hideProgress();
                    view.openHome();


                }
            }

            @Override
            public void onFailure(Call<ApiResponse<User>> call, Throwable t) {
                if (view == null) return;
                view.hideProgress();
                view.openLogin();

            }
        });
    }
}
