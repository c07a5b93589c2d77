// Stand-in for android-youtube-player's PlayerUIController (no registry serves the library). The
// controls are a small bar in the player view's top end corner holding the views the app adds;
// the stand-in draws no fullscreen button, seek bar or YouTube button, so those switches have
// nothing to show or hide.
package com.pierfrancescosoffritti.androidyoutubeplayer.ui;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class PlayerUIController {
    private final LinearLayout controls;

    public PlayerUIController(FrameLayout playerView) {
        controls = new LinearLayout(playerView.getContext());
        controls.setOrientation(LinearLayout.HORIZONTAL);
        playerView.addView(controls, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void showUI(boolean show) {
        controls.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void addView(View view) {
        controls.addView(view);
    }

    public void showFullscreenButton(boolean show) {
    }

    public void showSeekBar(boolean show) {
    }

    public void showYouTubeButton(boolean show) {
    }
}
