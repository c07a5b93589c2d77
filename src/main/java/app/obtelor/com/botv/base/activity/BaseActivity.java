/*
 * Base activity for the app's screens. It wraps the base context with Calligraphy so the
 * activity's views use its fonts, and keeps the activity on the default EventBus only between
 * onStart and onStop. While registered, a posted Error401Event reaches handleUnauthorized on the
 * main thread. It also offers helpers to replace a fragment in a container.
 */
package app.obtelor.com.botv.base.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.obtelor.com.botv.MyApplication;
import app.obtelor.com.botv.di.component.AppComponent;
import app.obtelor.com.botv.event.Error401Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Empty hook, so an Error401Event does nothing unless a subclass overrides this.
     */
    public void handleUnauthorized() {
    }

    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public void replaceFragmentWithBackStack(int containerId, Fragment fragment) {
        // addToBackStack(null) records the replacement, so a back press restores the previous
        // fragment. replaceFragment below omits it, so its swap cannot be undone with back.
        this.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).addToBackStack(null).commit();
    }

    public void replaceFragment(int containerId, Fragment fragment) {
        this.getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * Called only while registered, that is after onStart and before onStop; events posted outside
     * that window never reach this activity.
     */
    @Subscribe(
            threadMode = ThreadMode.MAIN
    )
    public void onError401Event(Error401Event event) {
        this.handleUnauthorized();
    }

    protected void attachBaseContext(Context context) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(context));
    }

    public void onStart() {
        super.onStart();
        // Paired with the unregister in onStop; greenrobot EventBus throws if the same subscriber
        // is registered twice without unregistering.
        EventBus.getDefault().register(this);
    }

    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    protected AppComponent getAppComponent() {
        return MyApplication.getAppComponent();
    }

    public BaseActivity() {
    }
}
