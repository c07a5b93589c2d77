/*
 * Names each screen and the floating-window service whose fields are filled from the shared graph.
 * Every inject overload is matched by an injectMembers method in the implementing class, so a new
 * injectable type needs both an overload here and that method.
 */
package app.obtelor.com.botv.di.component;

import app.obtelor.com.botv.features.history.fragment.HistoryFragment;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.login.view.LoginFragment;
import app.obtelor.com.botv.features.profile.fragment.ProfileFragment;
import app.obtelor.com.botv.features.qrcode.fragment.QRCodeFragment;
import app.obtelor.com.botv.features.splashscreen.fragment.SplashFragment;
import app.obtelor.com.botv.features.videoinfo.fragment.VideoInfoFragment;
import app.obtelor.com.botv.features.videoprocess.activity.VideoProcessActivity;
import app.obtelor.com.botv.features.videoprocess.service.FloatingWindow;

public interface AppComponent {
    void inject(SplashFragment splashFragment);

    void inject(LoginFragment loginFragment);

    void inject(ProfileFragment profileFragment);

    void inject(QRCodeFragment qrCodeFragment);

    void inject(HistoryFragment historyFragment);

    void inject(HomeActivity homeActivity);

    void inject(VideoInfoFragment videoInfoFragment);

    /**
     * FloatingWindow is a service, not a screen, but it is injected the same way and gets the same
     * shared objects.
     */
    void inject(FloatingWindow floatingWindow);

    void inject(VideoProcessActivity videoProcessActivity);
}
