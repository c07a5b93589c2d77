// Stand-in for android-youtube-player's YouTubePlayerView (no registry serves the library). No web
// view, no network: initialize hands out a stand-in YouTubePlayer and reports it ready on the main
// thread; full screen resizes this view within its parent.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.ui.PlayerUIController;

public class YouTubePlayerView extends FrameLayout {
    private final PlayerUIController playerUIController;
    private YouTubePlayer player;
    private boolean fullScreen;
    private int savedWidth;
    private int savedHeight;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        playerUIController = new PlayerUIController(this);
    }

    public PlayerUIController getPlayerUIController() {
        return playerUIController;
    }

    public void initialize(YouTubePlayerInitListener listener, boolean handleNetworkEvents) {
        YouTubePlayer newPlayer = new YouTubePlayer();
        player = newPlayer;
        listener.onInitSuccess(newPlayer);
        new Handler(Looper.getMainLooper()).post(newPlayer::reportReady);
    }

    /** The player handed out by the last initialize call, or null before it and after release. */
    public YouTubePlayer getPlayer() {
        return player;
    }

    /** Ends the player: its listeners hear nothing more, and getPlayer returns null. */
    public void release() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    public void enterFullScreen() {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (fullScreen || params == null) {
            return;
        }
        savedWidth = params.width;
        savedHeight = params.height;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        setLayoutParams(params);
        fullScreen = true;
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = savedWidth;
        params.height = savedHeight;
        setLayoutParams(params);
        fullScreen = false;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
