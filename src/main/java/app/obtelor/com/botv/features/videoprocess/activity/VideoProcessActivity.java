/*
 * Plays a list of news videos in an embedded YouTube player and asks the server to add points as
 * playback goes on. onCreate runs injection, builds the player and attaches a
 * VideoProcessPresenter. Once the player is ready, its listener loads the item at playlistState's
 * index and moves to the next item each time one ends. The activity finishes when the list runs
 * out or an item cannot be read. On each second tick the listener checks whether playback crossed
 * a 180-second mark and, if so, calls addPoints with the user's token, key, news id and second.
 * The added player button enters picture-in-picture where supported, and otherwise starts
 * FloatingWindow, asking for overlay permission first if needed.
 */
package app.obtelor.com.botv.features.videoprocess.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.base.activity.BaseMvpActivity;
import app.obtelor.com.botv.features.videoprocess.contract.VideoProcessContract;
import app.obtelor.com.botv.features.videoprocess.presenter.VideoProcessPresenter;
import app.obtelor.com.botv.features.videoprocess.service.FloatingWindow;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

public class VideoProcessActivity extends BaseMvpActivity<VideoProcessPresenter> implements VideoProcessContract {

    /**
     * Released in onDestroy, and switched to full screen while the activity is in
     * picture-in-picture.
     */
    private YouTubePlayerView playerView;
    /**
     * The 180-second mark the current tick is compared against, recomputed on every tick, with 180
     * used for the first three minutes.
     */
    private int lastSecondMark;
    /**
     * Set through VideoProcessActivityInjector; holds the news list, current index, the last two
     * seconds seen, the playing news id and the user whose credentials go to addPoints.
     */
    ViewState playlistState;
    /**
     * Set through VideoProcessActivityInjector and handed to the presenter in onCreate.
     */
    ApiService apiService;


    /**
     * The intent carries no extras; what plays comes from the injected playlistState.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, VideoProcessActivity.class);
    }

    /**
     * Enter picture-in-picture mode, or fall back to the floating window when it is unavailable
     */
    private void togglePictureInPicture(View view) {
        // enterPictureInPictureMode() does not exist below API 24, and a device on API 24 or later
        // may still lack the feature, so both checks are needed before calling it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_PICTURE_IN_PICTURE)) {
            enterPictureInPictureMode();
        } else {
            requestOverlayPermission();
        }
    }

    /**
     * Called when a video ends: advanceToNext moves the index and its result is stored in hasMore,
     * then the new item is loaded. At the end of the list, or if reading the item throws, the
     * activity finishes.
     */
    private void loadCurrentVideo(YouTubePlayer player) {
        playlistState.setHasMore(advanceToNext());
        if (playlistState.isHasMore()) {
            try {
                loadOrCueVideo(player, playlistState.getNews().get(playlistState.getIndex()).getUrl(), playlistState.getNews().get(playlistState.getIndex()).getNewsId());
            } catch (Exception e) {
                e.printStackTrace();
                finish();
            }
        } else {
            finish();
        }
    }

    /**
     * Plays at once only while the activity is RESUMED; otherwise the video is only cued at 0 so
     * it does not start in the background. The news id is stored so later point requests name this
     * item.
     */
    private void loadOrCueVideo(YouTubePlayer player, String url, String newsId) {
        if (getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            player.loadVideo(url, 0);
        } else {
            player.cueVideo(url, 0);
        }
        playlistState.setNewsId(newsId);
    }

    /**
     * The icon joins the player's own control bar and calls togglePictureInPicture when tapped.
     */
    private void addPipButton(final YouTubePlayerView youTubePlayerView) {
        ImageView pictureInPictureIcon = new ImageView(this);
        pictureInPictureIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_picture_in_picture_24dp));
        pictureInPictureIcon.setOnClickListener(v -> togglePictureInPicture(v));
        youTubePlayerView.getPlayerUIController().addView(pictureInPictureIcon);
    }

    /**
     * All playback logic hangs off this listener, which initPlayer registers once the player has
     * been initialized.
     */
    private void addPlayerListener(final YouTubePlayer player) {
        player.addListener(new AbstractYouTubePlayerListener() {
            @Override
            public void onCurrentSecond(float second) {
                super.onCurrentSecond(second);
                // The previous tick's second is kept, so a mark crossed between two
                // ticks is still detected.
                playlistState.setPreviousSecond(playlistState.getCurrentSecond());
                playlistState.setCurrentSecond(second);
                // Points are added each time playback crosses a 180-second mark
                lastSecondMark = (int) (second / 180);
                // Examples: second 100 gives 0 and so mark 180; 250 gives 1 and mark 180; 370
                // gives 2 and mark 360. A tick from 179.6 to 180.4 has previous below 180 and
                // current at or past it, so points are requested once; on the next tick, 181.4,
                // previous is 180.4, no longer below 180, so nothing repeats.
                lastSecondMark = lastSecondMark == 0 ? 180 : lastSecondMark * 180;
                if (playlistState.getPreviousSecond() < lastSecondMark && playlistState.getCurrentSecond() >= lastSecondMark) {
                    // The second is sent as text, e.g. "180.4".
                    viewModel.addPoints(playlistState.getUser().getAccessToken(), playlistState.getUser().getSecretKey(), playlistState.getNewsId(), playlistState.getCurrentSecond() + "");
                }
            }

            @Override
            public void onReady() {
                try {
                    // Loads the current index without advancing, so the first item played is
                    // whatever index playlistState already holds.
                    loadOrCueVideo(player, playlistState.getNews().get(playlistState.getIndex()).getUrl(), playlistState.getNews().get(playlistState.getIndex()).getNewsId());
                } catch (Exception e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onStateChange(PlayerConstants.PlayerState state) {
                super.onStateChange(state);
                // Only ENDED advances the playlist; pausing or buffering leaves the index where it
                // is.
                if (state == PlayerConstants.PlayerState.ENDED) {
                    try {
                        loadCurrentVideo(player);
                    } catch (Exception e) {
                        e.printStackTrace();
                        finish();
                    }
                }
            }
        });
    }

    private void initPlayer() {
        playerView = findViewById(R.id.youtube_player_view);
        playerView.getPlayerUIController().showFullscreenButton(false);
        playerView.getPlayerUIController().showSeekBar(false);
        playerView.getPlayerUIController().showYouTubeButton(false);
        addPipButton(playerView);
        // The listener is added only once initialization completes, and its onReady loads the
        // first item.
        playerView.initialize(youTubePlayer -> addPlayerListener(youTubePlayer), true);
    }

    /**
     * Leaves the index unchanged at the last item. Both seconds are reset to 0 so the next video's
     * crossings are measured from its start.
     */
    private boolean advanceToNext() {
        // With three items and index 2, nextIndex is 3, equal to the size, so false is returned.
        int nextIndex = playlistState.getIndex() + 1;
        if (nextIndex >= playlistState.getNews().size()) {
            return false;
        }
        playlistState.setIndex(nextIndex);
        playlistState.setPreviousSecond(0);
        playlistState.setCurrentSecond(0);
        return true;
    }

    /**
     * Stopping first makes the start reach a new service instance, whose onStartCommand finds
     * rootView null and builds its window anew.
     */
    private void startFloatingWindow() {
        Intent startIntent = new Intent(this, FloatingWindow.class);
        stopService(startIntent);
        startService(startIntent);
    }

    /**
     * The presenter calls showProgress and hideProgress around each points request; in this
     * activity they do nothing.
     */
    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void showContent() {
    }

    @Override
    public Context getContext() {
        // The presenter uses this context for its toasts.
        return this;
    }

    @Override
    public void showMessage(String message) {
        // An empty message shows no toast. The presenter's failure path builds its message as "" +
        // t.getMessage(), so a missing message arrives as the text null rather than as null.
        if (message.isEmpty()) return;
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    /**
     * Request overlay permission
     */
    public void requestOverlayPermission() {
        // Below API 23 overlay permission is granted at install, so the service starts directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(this)) {
                // Opens the system overlay settings for this package; the outcome comes back to
                // onActivityResult under request code 251.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 251);
            } else {
                startFloatingWindow();
            }
        } else {
            startFloatingWindow();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // resultCode is not used; the permission itself is checked again, and the service starts
        // only if it is now granted.
        if (requestCode == 251) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    startFloatingWindow();
                }
            } else {
                startFloatingWindow();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before the presenter is built, since the presenter takes apiService.
        getAppComponent().inject(this);
        setContentView(R.layout.activity_videoprocess);
        // Must follow setContentView, because initPlayer looks up the player view in this layout.
        initPlayer();
        // Attached to this activity, so the presenter's callbacks reach showProgress, hideProgress
        // and showMessage here.
        viewModel = new VideoProcessPresenter(apiService);
        viewModel.attachView(this);
        checkViewModel();
    }

    @Override
    public void onDestroy() {
        // Releasing the player drops its web view and network receiver, which hold this activity.
        playerView.release();
        super.onDestroy();
    }

    @Override
    public void onPictureInPictureModeChanged(boolean isInPictureInPictureMode, Configuration newConfig) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig);
        // In picture-in-picture the player fills the small window with its controls hidden;
        // leaving restores the normal size and the controls.
        if (isInPictureInPictureMode) {
            playerView.enterFullScreen();
            playerView.getPlayerUIController().showUI(false);
        } else {
            playerView.exitFullScreen();
            playerView.getPlayerUIController().showUI(true);
        }
    }

}
