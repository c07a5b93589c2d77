/*
 * Shows the splash screen by setting the activity layout and placing a SplashFragment in its
 * fragment container.
 */
package app.obtelor.com.botv.features.splashscreen.activity;

import android.os.Bundle;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.activity.BaseActivity;
import app.obtelor.com.botv.features.splashscreen.fragment.SplashFragment;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_layout);
        // After recreation the fragment manager restores the earlier fragment, so a new one is
        // added only on a first start.
        if(savedInstanceState == null) {
            replaceFragment(R.id.fragmentContainer, new SplashFragment());
        }
    }
}
