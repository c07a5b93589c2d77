/*
 * Runs the same playlist and points logic as VideoProcessActivity inside a service that shows the
 * player in an overlay window. Each start command runs injection and attaches a new
 * VideoProcessPresenter. Only the first one inflates a layout holding close and open-app buttons
 * and the player, and adds it to the window manager at 70% of the screen width. A touch listener
 * moves the window by drag deltas and switches it between focusable and not focusable. The service
 * stops itself when the close button is pressed, the playlist runs out or an item cannot be read,
 * and onDestroy then releases the player and removes the window.
 */
package app.obtelor.com.botv.features.videoprocess.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Build;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import app.obtelor.com.botv.R;
import app.obtelor.com.botv.ui.service.BaseService;
import app.obtelor.com.botv.features.videoprocess.contract.VideoProcessContract;
import app.obtelor.com.botv.features.videoprocess.presenter.VideoProcessPresenter;
import app.obtelor.com.botv.model.ViewState;
import app.obtelor.com.botv.network.ApiService;
import app.obtelor.com.botv.utils.DensityUtils;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.AbstractYouTubePlayerListener;

public class FloatingWindow extends BaseService<VideoProcessPresenter> implements VideoProcessContract {

  /**
   * Set through FloatingWindowInjector; holds the list, index, last two seconds, news id and user,
   * as in the activity.
   */
  ViewState playlistState;
  /**
   * Set through FloatingWindowInjector and passed to each new presenter in onStartCommand.
   */
  ApiService apiService;
  private WindowManager windowManager;
  private View rootView;
  private YouTubePlayerView playerView;
  private int lastSecondMark;
  /**
   * Shared by setupWindow, the touch listener, expand and collapse; every change is pushed with
   * updateViewLayout.
   */
  WindowManager.LayoutParams layoutParams;
  /**
   * Starts true because setupWindow creates the window with the same flags expand sets, so a first
   * expand changes nothing.
   */
  private boolean expanded = true;

  private void openApp(View view) {
    // getLaunchIntentForPackage returns null when the package has no launchable activity, and then
    // nothing happens; the overlay stays open either way.
    Intent launchIntent = getPackageManager().getLaunchIntentForPackage("app.obtelor.com.botv");
    if (launchIntent != null) {
      startActivity(launchIntent);
    }
  }

  /**
   * Called when a video ends; it stops the service at the end of the list or when the next item
   * cannot be read, and that stop removes the window through onDestroy.
   */
  private void loadCurrentVideo(YouTubePlayer player) {
    playlistState.setHasMore(advanceToNext());
    if (playlistState.isHasMore()) {
      try {
        loadOrCueVideo(player, playlistState.getNews().get(playlistState.getIndex()).getUrl(),
            playlistState.getNews().get(playlistState.getIndex()).getNewsId());
      } catch (Exception e) {
        e.printStackTrace();
        stopSelf();
      }
    } else {
      stopSelf();
    }
  }

  private void loadOrCueVideo(YouTubePlayer player, String url, String newsId) {
    // The service has no resumed state to check, so the video always plays at once. It starts at
    // the stored currentSecond, which advanceToNext has reset to 0 for every item after the first.
    player.loadVideo(url, playlistState.getCurrentSecond());
    playlistState.setNewsId(newsId);
  }

  /**
   * getDrawingRect gives the view's bounds in its own coordinates; offsetting by its screen
   * location turns them into screen coordinates comparable with raw touch points. A 300 by 200
   * view at screen (50, 100) gives (50, 100, 350, 300), so a touch at (60, 120) is inside.
   */
  private boolean isTouchInside(View view, int x, int y) {
    Rect outputRect = new Rect();
    int[] outputArray = new int[2];
    view.getDrawingRect(outputRect);
    view.getLocationOnScreen(outputArray);
    outputRect.offset(outputArray[0], outputArray[1]);
    return outputRect.contains(x, y);
  }

  /**
   * Stopping the service runs onDestroy, which releases the player and removes the window.
   */
  private void close(View view) {
    this.stopSelf();
  }

  private void addPlayerListener(final YouTubePlayer player) {
    player.addListener(new AbstractYouTubePlayerListener() {
      @Override
      public void onCurrentSecond(float second) {
        super.onCurrentSecond(second);
        // The previous second moves to previousSecond so a crossing between ticks is caught. Marks are
        // computed as in VideoProcessActivity (370s → 360).
        playlistState.setPreviousSecond(playlistState.getCurrentSecond());
        playlistState.setCurrentSecond(second);
        // Points are added each time playback crosses a 180-second mark
        lastSecondMark = (int) (second / 180);
        lastSecondMark = lastSecondMark == 0 ? 180 : lastSecondMark * 180;
        if (playlistState.getPreviousSecond() < lastSecondMark && playlistState.getCurrentSecond() >= lastSecondMark) {
          viewModel.addPoints(playlistState.getUser().getAccessToken(), playlistState.getUser().getSecretKey(), playlistState.getNewsId(),
              playlistState.getCurrentSecond() + "");
        }
      }

      // Loads the current index without advancing; because playback starts at currentSecond, the
      // first item begins at whatever second playlistState already holds.
      @Override
      public void onReady() {
        try {
          loadOrCueVideo(player, playlistState.getNews().get(playlistState.getIndex()).getUrl(),
              playlistState.getNews().get(playlistState.getIndex()).getNewsId());
        } catch (Exception e) {
          e.printStackTrace();
          stopSelf();
        }
      }

      @Override
      public void onStateChange(PlayerConstants.PlayerState state) {
        super.onStateChange(state);
        // Only ENDED advances the playlist; other states leave the index as it is.
        if (state == PlayerConstants.PlayerState.ENDED) {
          try {
            loadCurrentVideo(player);
          } catch (Exception e) {
            e.printStackTrace();
            stopSelf();
          }
        }
      }
    });
  }

  private void setupWindow() {
    DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
    // On a 1080-pixel-wide screen the window is 756 wide and (int)(9 * 756 / 16f) = 425 pixels
    // tall, plus 54dp converted to pixels.
    int windowWidth = (int) (displayMetrics.widthPixels * 0.7f);
    int windowHeight = (int) (9 * windowWidth / 16f) + DensityUtils.dpToPx(getContext(), 54);
    // TYPE_PHONE is used up to API 25 and TYPE_APPLICATION_OVERLAY from API 26. NOT_TOUCH_MODAL
    // lets touches outside the window reach what lies behind it, and WATCH_OUTSIDE_TOUCH still
    // reports them to this window as outside events.
    layoutParams = new WindowManager.LayoutParams(windowWidth, windowHeight, Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1 ? WindowManager.LayoutParams.TYPE_PHONE : WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
    // With top-left gravity, x and y are plain offsets from the screen's top-left corner, which
    // the drag arithmetic relies on; the window opens 100 pixels down.
    layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    layoutParams.y = 100;
    windowManager.addView(rootView, layoutParams);
    // Drags the window and switches focusability depending on whether the touch is inside it
    rootView.setOnTouchListener(new View.OnTouchListener() {
      private int startWindowX;
      private int startWindowY;
      private float startTouchX;
      private float startTouchY;
      // Set when the listener is created, so touches within the first 300 ms after the window
      // opens are ignored.
      long openTime = System.currentTimeMillis();


      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (System.currentTimeMillis() - openTime <= 300) {
          return false;
        }
        // A touch inside makes the window focusable again; one outside makes it not focusable, so
        // input can go to the app behind.
        if (isTouchInside(rootView, (int) event.getRawX(), (int) event.getRawY())) {
          expand();
        } else {
          collapse();
        }
        // ACTION_DOWN records where the window and the finger started, and each ACTION_MOVE adds
        // the finger's movement since then. Window at (0, 100), down at (200, 300) and move to
        // (260, 280) gives x 60 and y 80.
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            startWindowX = layoutParams.x;
            startWindowY = layoutParams.y;
            startTouchX = event.getRawX();
            startTouchY = event.getRawY();
            break;
          case MotionEvent.ACTION_MOVE:
            layoutParams.x = startWindowX + (int) (event.getRawX() - startTouchX);
            layoutParams.y = startWindowY + (int) (event.getRawY() - startTouchY);
            windowManager.updateViewLayout(rootView, layoutParams);
            break;
          default:
            break;
        }
        return false;
      }
    });
  }

  /**
   * Restores the flags setupWindow used; the guard avoids calling updateViewLayout when nothing
   * changes.
   */
  private void expand() {
    if (!expanded) {
      layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
          | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
      windowManager.updateViewLayout(rootView, layoutParams);
      expanded = true;
    }
  }

  private void collapse() {
    if (expanded) {
      // NOT_FOCUSABLE replaces NOT_TOUCH_MODAL here, and Android treats a not-focusable window as
      // not touch-modal as well, so outside touches still pass through.
      layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
          | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
      windowManager.updateViewLayout(rootView, layoutParams);
      expanded = false;
    }
  }

  private void inflateView() {
    LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // Inflated with no parent, since the view is added straight to the window manager in
    // setupWindow.
    rootView = layoutInflater.inflate(R.layout.ovelay_window, null);
    rootView.findViewById(R.id.btnClose).setOnClickListener(v -> close(v));
    rootView.findViewById(R.id.btnExpand).setOnClickListener(v -> openApp(v));
    setupPlayer();
  }

  /**
   * Same setup as the activity's player, but with no picture-in-picture button; addPlayerListener
   * runs once the player has been initialized.
   */
  private void setupPlayer() {
    playerView = rootView.findViewById(R.id.youtube_player_view);
    playerView.getPlayerUIController().showFullscreenButton(false);
    playerView.getPlayerUIController().showSeekBar(false);
    playerView.getPlayerUIController().showYouTubeButton(false);
    playerView.initialize(youTubePlayer -> addPlayerListener(youTubePlayer), true);
  }

  @Override
  public void showProgress() {
    super.showProgress();
  }

  @Override
  public void hideProgress() {
    super.hideProgress();
  }

  /**
   * Same rule as the activity: at the last item the index stays and false is returned; otherwise
   * the index moves on and both seconds go back to 0.
   */
  private boolean advanceToNext() {
    int nextIndex = playlistState.getIndex() + 1;
    if (nextIndex >= playlistState.getNews().size()) {
      return false;
    }
    playlistState.setIndex(nextIndex);
    playlistState.setPreviousSecond(0);
    playlistState.setCurrentSecond(0);
    return true;
  }

  @Override
  public void showContent() {
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  public void showMessage(String message) {
    // An empty message shows no toast, as in the activity.
    if (message.isEmpty()) return;
    Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
  }

  @Override
  public IBinder onBind(Intent intent) {
    // The service is only started, never bound.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    // rootView is null if onStartCommand never ran, and then nothing was added to the window
    // manager and no player was set up.
    if (rootView != null) {
      playerView.release();
      windowManager.removeView(rootView);
    }
    super.onDestroy();
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    // Order matters here. windowManager and rootView must exist before setupWindow adds the view,
    // and injection must come before the presenter that takes apiService. Only the first start
    // command inflates and adds the view; a later one keeps the window already shown.
    windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
    getAppComponent().inject(this);
    if (rootView == null) {
      inflateView();
      setupWindow();
    }
    // A new presenter is built on every start command, while the window and player from the first
    // one are kept.
    viewModel = new VideoProcessPresenter(apiService);
    viewModel.attachView(this);
    checkViewModel();
    return super.onStartCommand(intent, flags, startId);
  }

}
