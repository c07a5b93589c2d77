/*
 * Declares the splash view's calls: checking the stored login and moving on to the home or login
 * screen.
 */
package app.obtelor.com.botv.features.splashscreen.contract;

import app.obtelor.com.botv.mvp.BaseView;
import app.obtelor.com.botv.mvp.MvpView;

public interface SplashContract extends MvpView, BaseView {
    void checkLogin();
    void openHome();
    void openLogin();
}
