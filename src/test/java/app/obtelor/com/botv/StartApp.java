package app.obtelor.com.botv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's start, not a test: `mvn test -Dtest=StartApp` opens the manifest's launcher activity
 * against the API server stand-in, lets the app run its own course, and prints and pictures each
 * screen it shows (target/screen-N.png). With -Duser=NAME -Dpassword=PASS it also logs in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
public class StartApp extends AppTestSupport {

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in at " + baseUrl);
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        for (int screen = 1; intent != null && screen <= 4; screen++) {
            Activity activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            show(activity, screen);
            if (activity.findViewById(R.id.edtUsername) != null && System.getProperty("user") != null) {
                ((EditText) activity.findViewById(R.id.edtUsername)).setText(System.getProperty("user"));
                ((EditText) activity.findViewById(R.id.edtPassword)).setText(System.getProperty("password"));
                activity.findViewById(R.id.cmdLogin).performClick();
            }
            intent = nextStartedWithin(3_000);
        }
    }

    private static Intent nextStartedWithin(long millis) throws InterruptedException {
        long deadline = System.currentTimeMillis() + millis;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(20);
        } while (System.currentTimeMillis() < deadline);
        return null;
    }

    private static void show(Activity activity, int screen) throws Exception {
        Fragment fragment = null;
        if (activity instanceof FragmentActivity) {
            for (Fragment added : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                fragment = added.isVisible() && added.getUserVisibleHint() ? added : fragment;
            }
        }
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screen-" + screen + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen " + screen + ": " + activity.getClass().getSimpleName()
                + (fragment != null ? " showing " + fragment.getClass().getSimpleName() : "")
                + " -> " + file.getPath());
    }
}
