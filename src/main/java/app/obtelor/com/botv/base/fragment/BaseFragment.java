/*
 * Fragment base mirroring BaseMvpActivity: an injected presenter in viewModel and a lazily built
 * progress dialog. Subscriptions are cleared on every stop and the view is detached in
 * onDestroyView, so the presenter lets go of the view even when the fragment instance survives on
 * the back stack. Back handling walks nested child fragments from the top down before popping this
 * fragment's own child back stack.
 */
package app.obtelor.com.botv.base.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.obtelor.com.botv.MyApplication;
import app.obtelor.com.botv.ui.dialog.ProgressDialog;
import app.obtelor.com.botv.di.component.AppComponent;
import app.obtelor.com.botv.mvp.BasePresenter;
import app.obtelor.com.botv.mvp.MvpView;

import java.util.List;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements MvpView {
    protected T viewModel;
    protected ProgressDialog progressDialog;

    public BaseFragment() {
    }

    protected void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this.getActivity());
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

    protected final void checkViewModel() {
        if(viewModel == null) {
            throw new IllegalStateException("viewModel must not be null and should be injected via activityComponent().inject(this)");
        }
    }

    public void onStop() {
        super.onStop();
        // Requires viewModel to be injected; there is no null check here or in onDestroyView.
        viewModel.clearDisposables();
    }

    public void onDestroyView() {
        super.onDestroyView();
        viewModel.detachView();
    }

    // Lets a child fragment consume the back press first, then pops this fragment's back stack.
    protected boolean handleBackPress() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (hasBackHandlingFragment(fragmentManager)) {
            return true;
        }
        // Pops only when this fragment is marked user-visible and its child manager has an entry.
        // A hidden page with a stack returns false so the caller can handle the press.
        if (this.getUserVisibleHint() && fragmentManager.getBackStackEntryCount() > 0) {
            fragmentManager.popBackStack();
            return true;
        }
        return false;
    }

    /**
     * Recursive: each visible BaseFragment child runs its own handleBackPress, which first asks
     * its children, so the deepest visible handler acts first. The loop stops at the first
     * fragment that returns true, in the order getFragments gives.
     */
    public static boolean hasBackHandlingFragment(FragmentManager fragmentManager) {
        List<Fragment> fragments = fragmentManager.getFragments();
        if (fragments != null) {
            for (Fragment fragment : fragments) {
                if (fragment != null
                        && fragment.isVisible()
                        && fragment instanceof BaseFragment
                        && ((BaseFragment) fragment).handleBackPress()) {
                    return true;
                }
            }
        }

        return false;
    }
}
