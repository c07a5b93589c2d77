/*
 * Common screen operations; getViewContext defaults to getContext.
 */
package app.obtelor.com.botv.mvp;

import android.content.Context;

public interface BaseView {

    void showProgress();

    void hideProgress();

    void showMessage(String msg);

    void showContent();

    Context getContext();

    default Context getViewContext() {
        return getContext();
    }
}
