// Stand-in for android-youtube-player's YouTubePlayer (no registry serves the library). It plays
// nothing: it keeps the video it was told to play and its listeners, and reportCurrentSecond /
// reportEnded let a run or a test play the video service's part.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

public class YouTubePlayer {
    private final Set<YouTubePlayerListener> listeners = new LinkedHashSet<>();
    private String videoId;
    private float startSeconds;
    private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNSTARTED;

    public boolean addListener(YouTubePlayerListener listener) {
        return listeners.add(listener);
    }

    public void loadVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        setState(PlayerConstants.PlayerState.PLAYING);
    }

    public void cueVideo(String videoId, float startSeconds) {
        this.videoId = videoId;
        this.startSeconds = startSeconds;
        setState(PlayerConstants.PlayerState.VIDEO_CUED);
    }

    public void reportCurrentSecond(float second) {
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onCurrentSecond(second);
        }
    }

    public void reportEnded() {
        setState(PlayerConstants.PlayerState.ENDED);
    }

    public String getVideoId() {
        return videoId;
    }

    public float getStartSeconds() {
        return startSeconds;
    }

    public PlayerConstants.PlayerState getState() {
        return state;
    }

    void release() {
        listeners.clear();
    }

    void reportReady() {
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onReady();
        }
    }

    private void setState(PlayerConstants.PlayerState state) {
        this.state = state;
        for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
            listener.onStateChange(state);
        }
    }
}
