// Stand-in for android-youtube-player's PlayerConstants (no registry serves the library).
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public final class PlayerConstants {
    public enum PlayerState { UNKNOWN, UNSTARTED, ENDED, PLAYING, PAUSED, BUFFERING, VIDEO_CUED }

    private PlayerConstants() {
    }
}
