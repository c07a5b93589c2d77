package app.obtelor.com.botv.features.splashscreen.fragment;

import static org.junit.Assert.assertEquals;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.login.activity.LoginActivity;
import app.obtelor.com.botv.features.splashscreen.activity.SplashActivity;
import app.obtelor.com.botv.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestSupport {
    private SplashFragment splash;

    /** Starts the launcher with these stored tokens and returns the class of the screen it opens. */
    private String splashOpens(String accessToken, String secretKey) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("pref_access_token", accessToken);
        prefs.putString("pref_secret_key", secretKey);
        splash = (SplashFragment) shownFragment(Robolectric.buildActivity(SplashActivity.class).setup().get());
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void withoutStoredTokensOpensLogin() {
        assertEquals(LoginActivity.class.getName(), splashOpens(null, null));
    }

    @Test
    public void storedTokensTheServerAcceptsOpenHomeWithTheUser() throws Exception {
        String[] tokens = serverLogin("alice", "alice123");
        assertEquals(HomeActivity.class.getName(), splashOpens(tokens[0], tokens[1]));
        assertEquals("Alice Tran", splash.playbackState.getUser().getFullName());
        assertEquals(tokens[1], splash.playbackState.getUser().getSecretKey());
    }

    @Test
    public void storedTokensTheServerRefusesOpenLogin() {
        assertEquals(LoginActivity.class.getName(), splashOpens("stale", "stale"));
    }
}
