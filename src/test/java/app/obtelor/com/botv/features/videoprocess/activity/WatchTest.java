/*
 * Tests video playback started from the home screen for bob. watch() presses Watch and builds
 * VideoProcessActivity from the intent home started. Tests then feed second ticks and end events
 * to the YouTubePlayer to check one point per 180-second mark, playback through a five-video list,
 * what home shows when it resumes, and the PiP button with its overlay fallback. The home and
 * playing controllers are kept in fields so tests can drive both lifecycles. player, points and
 * pipButton are static so FloatingWindowTest can reuse them.
 */
package app.obtelor.com.botv.features.videoprocess.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.R;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.videoprocess.service.FloatingWindow;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchTest extends AppTestSupport {
    /**
     * Reused across watch() calls in one test, so a second watch starts from the same home and
     * sees the place the first left.
     */
    private ActivityController<HomeActivity> home;
    private ActivityController<VideoProcessActivity> playing;

    /** Opens home for bob, waits for the first video and presses Watch, as a user does. */
    private VideoProcessActivity watch(String[] tokens) {
        if (home == null) {
            home = homeController(tokens);
        }
        TextView title = home.get().findViewById(R.id.tvNameVideo);
        // A non-empty title means home has loaded its first page, so Watch has a list to hand
        // over.
        waitFor(() -> title.length() > 0);
        home.get().findViewById(R.id.cmdWatch).performClick();
        // The player is built from the intent home started, so it gets the list home passed.
        playing = Robolectric.buildActivity(VideoProcessActivity.class, nextStarted()).setup();
        VideoProcessActivity player = playing.get();
        shadowOf(Looper.getMainLooper()).idle();
        // Each call removes one entry, so the loop leaves the queue empty for later checks of what
        // the player asked for.
        while (shadowOf(player).getNextStartedActivityForResult() != null) {
            // Robolectric lists Watch's own start here too; forget it.
        }
        return player;
    }

    public static YouTubePlayer player(View root) {
        return ((YouTubePlayerView) root.findViewById(R.id.youtube_player_view)).getPlayer();
    }

    public static int points(String[] tokens) throws Exception {
        // Reads the "Point" field of the dashboard reply; parseInt throws if the value is not a
        // number.
        return Integer.parseInt(field(get("/api/dashboard?access_token=" + tokens[0] + "&secretkey=" + tokens[1]), "Point"));
    }

    /** The PiP button the app adds among the player's controls. */
    public static ImageView pipButton(View view) {
        // A depth-first search that returns the first ImageView in child order, the start view
        // included, so it counts on the PiP button being the first ImageView under the given view.
        if (view instanceof ImageView) {
            return (ImageView) view;
        }
        // A view that is not a ViewGroup fails the loop test at once and yields null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ImageView found = pipButton(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void watchEarnsPointsPlaysTheListThenHomeShowsTheNextPage() throws Exception {
        String[] tokens = serverLogin("bob", "bob456");
        int before = points(tokens);
        VideoProcessActivity activity = watch(tokens);
        // Home is paused as it would be behind the player, so its later resume is what triggers
        // the next page.
        home.pause();
        YouTubePlayer player = player(activity.getWindow().getDecorView());
        assertEquals("aaaaaaaaa01", player.getVideoId());

        // 179.5 then 180.5 crosses the 180-second mark once, earning exactly one point.
        player.reportCurrentSecond(179.5f);
        player.reportCurrentSecond(180.5f);
        waitFor(() -> "Point added".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + 1, points(tokens));

        // Videos 01 to 05 play in order; each end moves to the next, and only the end of 05 closes
        // the player.
        for (int next = 2; next <= 5; next++) {
            player.reportEnded();
            assertEquals("aaaaaaaaa0" + next, player.getVideoId());
        }
        assertFalse(activity.isFinishing());
        player.reportEnded();
        assertTrue(activity.isFinishing());

        home.resume();
        TextView title = home.get().findViewById(R.id.tvNameVideo);
        // On resume, home shows the first title of the next page.
        waitFor(() -> "Rice Harvest Season".contentEquals(title.getText()));
    }

    @Test
    public void homeLeftWhileTheNextPageLoadsShowsItOnReturn() throws Exception {
        VideoProcessActivity activity = watch(serverLogin("bob", "bob456"));
        home.pause();
        YouTubePlayer player = player(activity.getWindow().getDecorView());
        for (int i = 0; i < 5; i++) {
            player.reportEnded();
        }
        holdAnswers();
        // The resume sends the page request and the pause comes before its held answer; settle()
        // then delivers it to a paused home, and the final resume must still show it.
        home.resume().pause();
        settle();
        home.resume();
        assertEquals("Rice Harvest Season", ((TextView) home.get().findViewById(R.id.tvNameVideo)).getText().toString());
    }

    @Test
    public void playerClosedWhileItsPointIsSentIsLeftAlone() throws Exception {
        String[] tokens = serverLogin("bob", "bob456");
        int before = points(tokens);
        YouTubePlayer player = player(watch(tokens).getWindow().getDecorView());
        holdAnswers();
        // The point request goes out before the player is destroyed; its answer arrives
        // afterwards, yet the server still counts the point.
        player.reportCurrentSecond(180.5f);
        playing.pause().stop().destroy();
        settle();
        assertEquals(before + 1, points(tokens));
    }

    @Test
    public void pointsAreAskedOnlyWhenATickCrossesA180SecondMark() throws Exception {
        String[] tokens = serverLogin("bob", "bob456");
        int before = points(tokens);
        YouTubePlayer player = player(watch(tokens).getWindow().getDecorView());
        // Worked example: 1, 100 and 179 stay below 180, so 0 asks; 181 crosses 180, so 1; 182 to
        // 359.5 stay below 360; 360 reaches the mark, so 2, which means reaching it exactly
        // counts; 361 and 500 stay below 540; 541 crosses 540, so 3.
        float[] ticks = {1, 100, 179, 181, 182, 300, 359.5f, 360, 361, 500, 541};
        int[] askedAfter = {0, 0, 0, 1, 1, 1, 1, 2, 2, 2, 3};
        // Each ask shows one toast at once, so the toast count right after a tick stands for the
        // asks made so far.
        int toasts = ShadowToast.shownToastCount();
        for (int i = 0; i < ticks.length; i++) {
            player.reportCurrentSecond(ticks[i]);
            assertEquals("after " + ticks[i], askedAfter[i], ShadowToast.shownToastCount() - toasts);
        }
        waitFor(() -> {
            // points() throws checked exceptions the lambda cannot pass on, so they are wrapped in
            // AssertionError.
            try {
                return points(tokens) == before + 3;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void leavingMidListKeepsThePlaceForTheNextWatch() throws Exception {
        String[] tokens = serverLogin("bob", "bob456");
        VideoProcessActivity first = watch(tokens);
        home.pause();
        // Two ends leave the list on its third video, so home then shows that title and the next
        // watch starts at aaaaaaaaa03.
        player(first.getWindow().getDecorView()).reportEnded();
        player(first.getWindow().getDecorView()).reportEnded();
        first.finish();
        home.resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Street Food at Night", ((TextView) home.get().findViewById(R.id.tvNameVideo)).getText().toString());
        assertEquals("aaaaaaaaa03", player(watch(tokens).getWindow().getDecorView()).getVideoId());
    }

    @Test
    public void startedWithoutAListThePlayerCloses() {
        // An intent with no list makes the player finish as soon as it starts.
        Activity activity = Robolectric.buildActivity(VideoProcessActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pipButtonEntersPictureInPictureWhereTheDeviceHasIt() throws Exception {
        // With the PiP feature reported, the button takes the PiP path rather than asking for
        // overlays.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        VideoProcessActivity activity = watch(serverLogin("bob", "bob456"));
        pipButton(activity.findViewById(R.id.youtube_player_view)).performClick();
        assertTrue(activity.isInPictureInPictureMode());
        // When PiP is available, nothing is started to ask for the overlay permission.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void withoutPipTheOverlayPermissionIsAskedAndTheWindowStartsOnceGranted() throws Exception {
        VideoProcessActivity activity = watch(serverLogin("bob", "bob456"));
        ShadowActivity shadow = shadowOf(activity);
        View pip = pipButton(activity.findViewById(R.id.youtube_player_view));
        pip.performClick();
        ShadowActivity.IntentForResult asked = shadow.getNextStartedActivityForResult();
        // 251 is the request code the activity uses for the overlay-permission screen.
        assertEquals(251, asked.requestCode);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.getAction());
        // The package URI points the settings screen at this app.
        assertEquals("package:app.obtelor.com.botv", asked.intent.getDataString());
        assertFalse(activity.isInPictureInPictureMode());

        // Both results carry RESULT_CANCELED; only whether overlays can be drawn decides, so the
        // first one starts no window and the second one does.
        shadow.receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertNull("refused: no window", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());

        ShadowSettings.setCanDrawOverlays(true);
        shadow.receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        assertEquals(FloatingWindow.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());

        // Once the permission is held, the button starts the window directly without asking again.
        pip.performClick();
        assertNull("granted: not asked again", shadow.getNextStartedActivityForResult());
        assertEquals(FloatingWindow.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
    }
}
