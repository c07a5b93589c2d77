/*
 * Tests how SplashActivity routes on stored tokens: none or refused ones open login, tokens the
 * server accepts open home with the session user filled, and a splash destroyed before its timer
 * or its answer opens nothing. start() writes both tokens into preferences before building the
 * activity, because the splash reads them as it starts. It keeps the shown SplashFragment so tests
 * can inspect its playbackState.
 */
package app.obtelor.com.botv.features.splashscreen.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.login.activity.LoginActivity;
import app.obtelor.com.botv.features.splashscreen.activity.SplashActivity;
import app.obtelor.com.botv.utils.PreferenceHelper;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashTest extends AppTestSupport {
    private SplashFragment splash;

    /** Starts the launcher with these stored tokens. */
    private ActivityController<SplashActivity> start(String accessToken, String secretKey) {
        PreferenceHelper prefs = PreferenceHelper.getInstance(RuntimeEnvironment.getApplication());
        prefs.putString("pref_access_token", accessToken);
        prefs.putString("pref_secret_key", secretKey);
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        splash = (SplashFragment) shownFragment(controller.get());
        return controller;
    }

    /** Starts the launcher with these stored tokens and returns the class of the screen it opens. */
    private String splashOpens(String accessToken, String secretKey) {
        start(accessToken, secretKey);
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void withoutStoredTokensOpensLogin() {
        assertEquals(LoginActivity.class.getName(), splashOpens(null, null));
    }

    @Test
    public void storedTokensTheServerAcceptsOpenHomeWithTheUser() throws Exception {
        // serverLogin returns real tokens, the access token first and the secret key second, in
        // the order start() takes them.
        String[] tokens = serverLogin("alice", "alice123");
        assertEquals(HomeActivity.class.getName(), splashOpens(tokens[0], tokens[1]));
        assertEquals("Alice Tran", splash.playbackState.getUser().getFullName());
        assertEquals(tokens[1], splash.playbackState.getUser().getSecretKey());
    }

    @Test
    public void aSplashLeftBeforeItsTimerOrItsAnswerOpensNothing() throws Exception {
        // A TestScheduler stands in for the computation scheduler, so the splash delay passes only
        // when the test advances this clock.
        TestScheduler clock = new TestScheduler();
        List<Throwable> errors = new ArrayList<>();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        // Errors that reach RxJava's global handler are collected rather than thrown, so one
        // delivered after teardown shows up in the final assertion.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            String[] tokens = serverLogin("alice", "alice123");
            // The first splash is destroyed before the clock moves, so its timer never fires.
            start(tokens[0], tokens[1]).pause().stop().destroy();
            ActivityController<SplashActivity> waiting = start(tokens[0], tokens[1]);
            holdAnswers();
            // Advancing one second lets the second splash's timer fire and send its token check,
            // whose answer is held until settle() after the destroy.
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            idle();
            waiting.pause().stop().destroy();
            settle();
        } finally {
            // Reset in finally so the replaced scheduler and error handler do not leak into other
            // tests.
            RxJavaPlugins.reset();
        }
        // An empty list means no error reached the handler after either splash was destroyed.
        assertEquals(List.of(), errors);
        assertNull(nextActivity());
    }

    @Test
    public void storedTokensTheServerRefusesOpenLogin() {
        // Tokens the server does not know send the user back to login.
        assertEquals(LoginActivity.class.getName(), splashOpens("stale", "stale"));
    }
}
