/*
 * Contract for the profile screen: the base view calls plus showProfile, which receives the user
 * to display.
 */
package app.obtelor.com.botv.features.profile.contract;

import app.obtelor.com.botv.model.User;
import app.obtelor.com.botv.mvp.BaseView;
import app.obtelor.com.botv.mvp.MvpView;

public interface ProfileContract extends MvpView, BaseView {

    void showProfile(User user);
}
