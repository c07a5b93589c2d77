/*
 * Declares what the video info view shows, the current news video entry and the user's point
 * balance, on top of the base view calls.
 */
package app.obtelor.com.botv.features.videoinfo.contract;

import app.obtelor.com.botv.model.NewsItem;
import app.obtelor.com.botv.model.PointItem;
import app.obtelor.com.botv.mvp.BaseView;
import app.obtelor.com.botv.mvp.MvpView;

public interface VideoInfoContract extends MvpView, BaseView {
    void showVideo(NewsItem news);
    void showBalance(PointItem point);
}
