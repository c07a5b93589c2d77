/*
 * Service base holding an injected presenter. Progress calls do nothing because a service has no
 * UI, and on destroy it clears subscriptions and then detaches the view.
 */
package app.obtelor.com.botv.ui.service;

import android.app.Service;

import app.obtelor.com.botv.MyApplication;
import app.obtelor.com.botv.di.component.AppComponent;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.mvp.MvpView;

public abstract class BaseService<T extends BasePresenter> extends Service implements MvpView {

    protected T viewModel;

    protected AppComponent getAppComponent() {
        return MyApplication.getAppComponent();
    }

    /**
     * Left empty on purpose: a service has no screen for progress.
     */
    protected void showProgress() {
    }

    protected void hideProgress() {
    }

    protected final void checkViewModel() {
        if(viewModel == null) {
            throw new IllegalStateException("viewModel must not be null and should be injected via activityComponent().inject(this)");
        }
    }

    public void onDestroy() {
        // Requires viewModel to be set. Subscriptions are cleared before super.onDestroy, while
        // the view is detached after it.
        viewModel.clearDisposables();
        super.onDestroy();
        viewModel.detachView();
    }
}
