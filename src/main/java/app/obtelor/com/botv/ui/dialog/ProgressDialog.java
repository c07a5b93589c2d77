/*
 * A cancelable full-width dialog showing the view_progress layout.
 */
package app.obtelor.com.botv.ui.dialog;

import android.content.Context;

import app.obtelor.com.botv.R;

public class ProgressDialog extends BaseDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    protected int getLayoutResId() {
        return R.layout.view_progress;
    }
}
