/*
 * Dialog base that applies the app's dialog theme, removes the title bar, and loads the subclass's
 * layout. It widens the window attributes to full width with wrapped height, and lets a back press
 * or an outside touch cancel the dialog. Subclasses only supply the layout id.
 */
package app.obtelor.com.botv.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.LayoutRes;

import app.obtelor.com.botv.R;

/**
 * Dialog base class
 */
public abstract class BaseDialog extends Dialog {

    protected Context context;

    public BaseDialog(Context context) {
        super(context, R.style.AppTheme_Dialog);
        this.context = context;

        // Must run before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Calls the abstract getLayoutResId from the constructor, before subclass fields are
        // initialized, so the override must return a constant rather than read its own fields.
        setContentView(getLayoutResId());

        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Obtains the contentView layout Resource id
     *
     * @return layout resource id of the content
     */
    @LayoutRes
    protected abstract int getLayoutResId();
}
