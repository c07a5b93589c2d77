/*
 * Base presenter: it holds the attached view and a CompositeDisposable of Rx subscriptions, which
 * the base activity, fragment and service clear and detach at lifecycle points.
 */
package app.obtelor.com.botv.mvp;

import io.reactivex.disposables.CompositeDisposable;

public class BasePresenter<T extends MvpView> {

    public T view;

    /**
     * clear() disposes every added subscription but leaves the composite usable, so new work can
     * be added after a stop.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    public void attachView(T view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void clearDisposables() {
        this.disposables.clear();
    }
}
