/*
 * Callbacks LoginPresenter invokes on its view after a login attempt, plus progress and error
 * display.
 */
package app.obtelor.com.botv.features.login.view;

import app.obtelor.com.botv.mvp.BaseView;
import app.obtelor.com.botv.mvp.MvpView;

public interface LoginView extends MvpView, BaseView {

    void onLoginSuccess();
    @Override
    void showProgress();
    void showError(String msg);
}
