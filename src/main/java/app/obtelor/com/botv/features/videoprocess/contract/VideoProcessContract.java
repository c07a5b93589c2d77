/*
 * Marker interface joining MvpView and BaseView; VideoProcessActivity and FloatingWindow both
 * implement it, so the presenter can work with either.
 */
package app.obtelor.com.botv.features.videoprocess.contract;

import app.obtelor.com.botv.mvp.BaseView;
import app.obtelor.com.botv.mvp.MvpView;

public interface VideoProcessContract extends MvpView, BaseView {

}
