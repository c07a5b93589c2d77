/*
 * Binds ProfileFragment's view fields to views found by id in the inflated layout and clears them
 * again on unbind. The constructor does all the lookups at once, and unbind may run only once per
 * binding.
 */
package app.obtelor.com.botv.features.profile.fragment;

import android.view.View;
import android.widget.TextView;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.utils.wigets.RoundedImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ProfileFragment_ViewBinding implements Unbinder {
    private ProfileFragment target;

    /**
     * Each lookup fails at once if the id is missing from the layout or the view has another type;
     * the quoted field name identifies the field in that error.
     */
    public ProfileFragment_ViewBinding(ProfileFragment target, View source) {
        this.target = target;
        target.imvAvatar = Utils.findRequiredViewAsType(source, R.id.imvAvatar, "field 'imvAvatar'", RoundedImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
        // The layout id is all lower case, tvphone, while the field is tvPhone.
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tvphone, "field 'tvPhone'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tvEmail, "field 'tvEmail'", TextView.class);
        target.tvQrID = Utils.findRequiredViewAsType(source, R.id.tvQrId, "field 'tvQrID'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    }

    /**
     * target is set to null on the first call, so a second call throws IllegalStateException. The
     * view fields are cleared so the fragment no longer holds the old layout.
     */
    @Override
    public void unbind() {
        // Reads target into a local first so the instance field can be cleared before the view
        // fields are nulled.
        ProfileFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imvAvatar = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvAccount = null;
        target.tvEmail = null;
        target.tvQrID = null;
        target.tvLocation = null;
    }
}
