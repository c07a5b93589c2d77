/*
 * Tests the LoginActivity login form against the test server reached through the "api.base.url"
 * system property. A good login stores both tokens, fills the session user and opens home. A blank
 * field is rejected with no request sent. A refusal or an unreachable server shows a toast and
 * hides the progress bar. open() keeps the ActivityController so a test can take the activity
 * through later lifecycle steps while a request is still pending.
 */
package app.obtelor.com.botv.features.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.R;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.login.activity.LoginActivity;
import app.obtelor.com.botv.model.User;
import app.obtelor.com.botv.utils.PreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTestSupport {
    /**
     * Kept so loginLeftBeforeItsAnswerOpensNothing can pause, stop and destroy the activity
     * mid-request.
     */
    private ActivityController<LoginActivity> controller;
    private LoginActivity activity;

    private void open() {
        controller = Robolectric.buildActivity(LoginActivity.class).setup();
        activity = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(String username, String password) {
        ((EditText) activity.findViewById(R.id.edtUsername)).setText(username);
        ((EditText) activity.findViewById(R.id.edtPassword)).setText(password);
        activity.findViewById(R.id.cmdLogin).performClick();
    }

    private int progress() {
        return activity.findViewById(R.id.progressBar).getVisibility();
    }

    private String stored(String key) {
        // The null default lets assertNull tell a token that was never stored from a stored one.
        return PreferenceHelper.getInstance(activity).getString(key, null);
    }

    @Test
    public void loginStoresTokensFillsTheSessionUserAndOpensHome() throws Exception {
        open();
        assertEquals("1.0", ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());
        // The session user is captured before submitting, so the later checks prove login fills
        // this same object in place.
        User user = ((LoginFragment) shownFragment(activity)).session.getUser();
        submit("alice", "alice123");
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertEquals("Alice Tran", user.getFullName());
        assertEquals("QR-0001", user.getQrId());
        assertEquals(stored("pref_access_token"), user.getAccessToken());
        assertEquals(stored("pref_secret_key"), user.getSecretKey());
        // Feeding the stored tokens back to show_profile proves the server accepts the pair the
        // app kept.
        String profile = get("/api/show_profile?access_token=" + user.getAccessToken() + "&secretkey=" + user.getSecretKey());
        assertTrue(profile, profile.contains("Alice Tran"));
    }

    @Test
    public void loginLeftBeforeItsAnswerOpensNothing() throws Exception {
        open();
        holdAnswers();
        // The answers are held, so the reply can only arrive after the destroy, when settle()
        // releases it; no screen may open.
        submit("alice", "alice123");
        controller.pause().stop().destroy();
        settle();
        assertNull(nextActivity());
    }

    @Test
    public void blankFieldShowsFullfillToastAndSendsNothing() {
        open();
        // Both calls hit a blank field, the password "  " counting as blank, so each shows the
        // same toast and the progress bar never appears.
        submit("alice", "  ");
        submit("", "alice123");
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(activity.getString(R.string.str_fullfill), ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress());
    }

    @Test
    public void refusalShowsTheReasonPhraseStoresNothingAndHidesProgress() {
        open();
        submit("alice", "wrong");
        // The progress bar appears at once on submit, before the server's reply; waitFor then
        // polls until the refusal toast shows.
        assertEquals(View.VISIBLE, progress());
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        // The toast carries the HTTP reason phrase of the refusal, here that of a 403.
        assertEquals("Forbidden", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, progress());
        assertNull(stored("pref_access_token"));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unreachableServerShowsTheErrorAndHidesProgress() throws Exception {
        int port;
        // Binding port 0 gets a free port, and closing it at once leaves nothing listening, so
        // connections there are refused.
        try (ServerSocket closed = new ServerSocket(0)) {
            port = closed.getLocalPort();
        }
        System.setProperty("api.base.url", "http://127.0.0.1:" + port);
        try {
            open();
            submit("alice", "alice123");
            waitFor(() -> ShadowToast.shownToastCount() > 0);
        } finally {
            // Restored in finally, so later tests reach the real server even if this one fails.
            System.setProperty("api.base.url", baseUrl);
        }
        // The error text names the address tried, shown here by the host and port.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1:" + port));
        assertEquals(View.GONE, progress());
    }
}
