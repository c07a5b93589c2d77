/*
 * Marker interface that bounds the view type BasePresenter accepts.
 */
package app.obtelor.com.botv.mvp;

public interface MvpView {
}
