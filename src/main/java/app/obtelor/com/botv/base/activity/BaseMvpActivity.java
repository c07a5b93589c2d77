/*
 * Activity base for the MVP screens, holding the injected presenter in viewModel and a lazily
 * built progress dialog. On each stop it drops the presenter's subscriptions, and on destroy it
 * detaches the view.
 */
package app.obtelor.com.botv.base.activity;

import app.obtelor.com.botv.MyApplication;
import app.obtelor.com.botv.ui.dialog.ProgressDialog;
import app.obtelor.com.botv.di.component.AppComponent;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.mvp.MvpView;

/**
 *
 * @param <T> parameter for MVP presenter
 */
public abstract class BaseMvpActivity<T extends BasePresenter> extends BaseActivity implements MvpView {
    protected T viewModel;
    protected ProgressDialog progressDialog;

    protected void showProgress() {
        // The dialog is built on first use and reused, so repeated show calls share one instance.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
        }
        progressDialog.show();
    }

    protected void hideProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected AppComponent getAppComponent() {
        return MyApplication.getAppComponent();
    }

    /**
     * Subclasses call this after injection to fail early with a clear message instead of a later
     * NullPointerException.
     */
    protected final void checkViewModel() {
        if(viewModel == null) {
            throw new IllegalStateException("viewModel must not be null and should be injected via activityComponent().inject(this)");
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // viewModel must be set before the activity stops or is destroyed, since both callbacks
        // use it without a null check.
        viewModel.detachView();
    }

    public void onStop() {
        super.onStop();
        viewModel.clearDisposables();
    }

}
