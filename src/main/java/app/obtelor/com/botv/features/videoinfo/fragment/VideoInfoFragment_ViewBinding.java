/*
 * Binds and releases the view fields of VideoInfoFragment. The constructor looks up each of the
 * five views by id in the inflated layout and stores it on the fragment, failing if a view is
 * missing or has the wrong type. unbind sets all five fields back to null.
 */
package app.obtelor.com.botv.features.videoinfo.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.obtelor.com.botv.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class VideoInfoFragment_ViewBinding implements Unbinder {
    private VideoInfoFragment target;

    public VideoInfoFragment_ViewBinding(VideoInfoFragment target, View source) {
        this.target = target;

        target.cmdWatch = Utils.findRequiredViewAsType(source, R.id.cmdWatch, "field 'cmdWatch'", Button.class);
        target.tvNameVideo = Utils.findRequiredViewAsType(source, R.id.tvNameVideo, "field 'tvNameVideo'", TextView.class);
        target.tvFilmInfo = Utils.findRequiredViewAsType(source, R.id.tvFilmInfo, "field 'tvFilmInfo'", TextView.class);
        target.imvThumb = Utils.findRequiredViewAsType(source, R.id.imvThumb, "field 'imvThumb'", ImageView.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tvValue, "field 'tvValue'", TextView.class);
    }

    @Override
    public void unbind() {
        VideoInfoFragment target = this.target;
        // unbind works only once: the first call clears the target, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cmdWatch = null;
        target.tvNameVideo = null;
        target.tvFilmInfo = null;
        target.imvThumb = null;
        target.tvValue = null;
    }
}
