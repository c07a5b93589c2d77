/*
 * Tests FloatingWindow, the service that keeps playing the session's videos in an overlay window
 * outside the app. home() logs bob in and waits for home's first page, so the shared session holds
 * a list to play. startWindow() creates the service and delivers one start command. overlays()
 * finds the overlay among the window manager's views by its close button. Tests cover the handoff
 * from the player's PiP fallback, points earned in the overlay, playback through the list, a
 * repeated start, and dragging.
 */
package app.obtelor.com.botv.features.videoprocess.service;

import static app.obtelor.com.botv.features.videoprocess.activity.WatchTest.pipButton;
import static app.obtelor.com.botv.features.videoprocess.activity.WatchTest.player;
import static app.obtelor.com.botv.features.videoprocess.activity.WatchTest.points;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import app.obtelor.com.botv.AppTestSupport;
import app.obtelor.com.botv.R;
import app.obtelor.com.botv.features.home.activity.HomeActivity;
import app.obtelor.com.botv.features.splashscreen.activity.SplashActivity;
import app.obtelor.com.botv.features.videoprocess.activity.VideoProcessActivity;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class FloatingWindowTest extends AppTestSupport {
    private String[] tokens;

    /** Home for bob with the first page of videos in the shared session. */
    private HomeActivity home() throws Exception {
        // Kept in a field so points() can query the same account later.
        tokens = serverLogin("bob", "bob456");
        HomeActivity home = startHome(tokens);
        TextView title = home.findViewById(R.id.tvNameVideo);
        waitFor(() -> title.length() > 0);
        return home;
    }

    private ServiceController<FloatingWindow> startWindow(Intent intent) {
        // startCommand(0, 1) passes no flags and start ID 1; the repeated start in
        // aSecondStartKeepsTheOneWindowPlaying uses ID 2.
        ServiceController<FloatingWindow> window = Robolectric.buildService(FloatingWindow.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        return window;
    }

    /** The overlay windows (those holding a close button) on the window manager. */
    private static List<View> overlays() {
        Object windowManager = RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // Other windows the shadow tracks have no close button and are left out.
        return views.stream().filter(v -> v.findViewById(R.id.btnClose) != null).collect(Collectors.toList());
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void pipFallbackOpensAnOverlayThatGoesOnPlayingAndEarningWithCloseAndOpenApp() throws Exception {
        home().findViewById(R.id.cmdWatch).performClick();
        VideoProcessActivity activity = Robolectric.buildActivity(VideoProcessActivity.class, nextStarted()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // 200 seconds crosses the 180 mark, so the point for it is earned in the activity before
        // the handoff.
        player(activity.getWindow().getDecorView()).reportCurrentSecond(200);
        waitFor(() -> "Point added".equals(ShadowToast.getTextOfLatestToast()));
        ShadowSettings.setCanDrawOverlays(true);
        pipButton(activity.findViewById(R.id.youtube_player_view)).performClick();
        // The intent the fallback started carries the video and position the overlay picks up.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        int before = points(tokens);

        ServiceController<FloatingWindow> window = startWindow(started);
        View overlay = overlays().get(0);
        YouTubePlayer player = player(overlay);
        assertEquals("aaaaaaaaa01", player.getVideoId());
        // The overlay continues the same video at 200 seconds.
        assertEquals(200, player.getStartSeconds(), 0);
        int toasts = ShadowToast.shownToastCount();
        // From 200, a tick at 300 crosses no mark (the next is 360), while 360.5 crosses it and
        // shows two toasts, one on asking and then "Point added".
        player.reportCurrentSecond(300);
        assertEquals("no mark crossed", toasts, ShadowToast.shownToastCount());
        player.reportCurrentSecond(360.5f);
        waitFor(() -> ShadowToast.shownToastCount() == toasts + 2);
        assertEquals("Point added", ShadowToast.getTextOfLatestToast());
        // before was read after the activity's point, so the overlay adds exactly one.
        assertEquals(before + 1, points(tokens));

        overlay.findViewById(R.id.btnExpand).performClick();
        // Expand reopens the app through its launcher rather than straight to home.
        assertEquals(SplashActivity.class.getName(), nextStarted().getComponent().getClassName());
        overlay.findViewById(R.id.btnClose).performClick();
        // Close makes the service stop itself; the overlay is removed only once the service is
        // destroyed.
        assertTrue(shadowOf(window.get()).isStoppedBySelf());
        window.destroy();
        assertTrue(overlays().isEmpty());
    }

    @Test
    public void eachEndPlaysTheNextVideoFromItsStartAndTheListsEndStopsTheWindow() throws Exception {
        home();
        // Started with a null intent, the window still plays the session's list.
        FloatingWindow window = startWindow(null).get();
        YouTubePlayer player = player(overlays().get(0));
        player.reportCurrentSecond(100);
        for (int next = 2; next <= 5; next++) {
            player.reportEnded();
            assertEquals("aaaaaaaaa0" + next, player.getVideoId());
            // Every following video starts at 0, even though the first had reached 100 seconds.
            assertEquals(0, player.getStartSeconds(), 0);
        }
        assertFalse(shadowOf(window).isStoppedBySelf());
        player.reportEnded();
        assertTrue(shadowOf(window).isStoppedBySelf());
    }

    @Test
    public void aSecondStartKeepsTheOneWindowPlaying() throws Exception {
        home();
        ServiceController<FloatingWindow> window = startWindow(null);
        YouTubePlayer player = player(overlays().get(0));
        // A second start command must neither add a window nor replace the player.
        window.startCommand(0, 2);
        idle();
        assertEquals(1, overlays().size());
        assertSame(player, player(overlays().get(0)));
    }

    @Test
    public void dragMovesTheWindowByTheFingersTravelButNotInItsFirst300ms() throws Exception {
        home();
        startWindow(null);
        View overlay = overlays().get(0);
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) overlay.getLayoutParams();
        // DOWN at (200, 300) and MOVE to (260, 340) travel (60, 40), but within 300 ms of the
        // window starting the move is ignored and the window stays at (0, 100).
        touch(overlay, MotionEvent.ACTION_DOWN, 200, 300);
        touch(overlay, MotionEvent.ACTION_MOVE, 260, 340);
        assertEquals(0, params.x);
        assertEquals(100, params.y);

        Thread.sleep(301); // the app times this with the wall clock, which Robolectric does not move
        touch(overlay, MotionEvent.ACTION_DOWN, 200, 300);
        touch(overlay, MotionEvent.ACTION_MOVE, 260, 340);
        // Once 300 ms have passed, the same travel moves the window from (0, 100) to (0+60,
        // 100+40), that is (60, 140).
        assertEquals(60, params.x);
        assertEquals(140, params.y);
    }
}
