/*
 * Shows a draggable overlay window that hosts an AutoPlayer with a title and mute, open and close
 * controls. show() first adds a zero-size anchor window, then posts creation of the floating view
 * to the main looper. That view is placed at its saved spot or near the bottom-right corner.
 * DragListener moves the window by turning raw touch points into layout offsets relative to the
 * anchor. hide() saves the position, removes both windows and runs the close callback, and keeps
 * the AutoPlayer for the next show().
 */
package video.player.bestvideostreamer.service;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.util.Consumer;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import video.player.bestvideostreamer.R;
import video.player.bestvideostreamer.model.Video;
import video.player.bestvideostreamer.ui.AutoPlayer;
import video.player.bestvideostreamer.ui.MainActivity;
import video.player.bestvideostreamer.util.Utils;

public class FloatingPlayer implements Consumer<Video> {

  /**
   * Moves the window with the finger while still letting taps act as clicks. Example: a view at
   * screen (100, 200) touched at (150, 230) gives offsets (-50, -30). A move to (160, 240) puts
   * its top-left at (110, 210), and with the anchor at (0, 63) the layout becomes x 110, y 147.
   */
  private class DragListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View view, MotionEvent event) {
      DragState dragState = (DragState) view.getTag();
      // Views without a DragState tag, or touches after hide() has cleared the anchor, get normal
      // handling.
      if (dragState == null) return false;

      if (anchorView == null) return false;

      if (event.getAction() == MotionEvent.ACTION_DOWN) {
        final float currentTouchX = event.getRawX();
        final float currentTouchY = event.getRawY();
        // A new gesture starts unmoved; the offsets are the distance from the finger to the view's
        // top-left corner in screen pixels.
        dragState.moved = false;
        final int[] position = new int[2];
        view.getLocationOnScreen(position);
        dragState.startX = position[0];
        dragState.startY = position[1];
        dragState.offsetX = dragState.startX - currentTouchX;
        dragState.offsetY = dragState.startY - currentTouchY;
      } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
        final int[] anchorPosition = new int[2];
        anchorView.getLocationOnScreen(anchorPosition);

        final float currentTouchX = event.getRawX();
        final float currentTouchY = event.getRawY();

        final WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)view.getLayoutParams();
        final int layoutX = (int) (dragState.offsetX + currentTouchX);
        final int layoutY = (int) (dragState.offsetY + currentTouchY);

        // Until the first real move, a change under one pixel on both axes is ignored.
        if (Math.abs(layoutX - dragState.startX) < 1 && Math.abs(layoutY - dragState.startY) < 1 &&
            !dragState.moved) {
          // Not dragged: let the click go through on ACTION_UP.
          return false;
        }

        layoutParams.x = layoutX - anchorPosition[0];
        layoutParams.y = layoutY - anchorPosition[1];

        windowManager.updateViewLayout(view, layoutParams);
        dragState.moved = true;
      } else if (event.getAction() == MotionEvent.ACTION_UP) {
        if (dragState.moved) {
          // Prevent view.performClick()
          return true;
        }
      }

      return false;
    }
  }

  /**
   * Per-view drag data carried in the view's tag between touch events.
   */
  private static class DragState {

    public boolean moved;
    public float offsetX;
    public float offsetY;
    public int startX;
    public int startY;
  }

  private Context context;

  private WindowManager windowManager;

  private View anchorView = null;


  @BindView(R.id.fl_floating_player_container)
  FrameLayout flPlayerContainer;

  @BindView(R.id.fl_floating_mute)
  FrameLayout flMuteContainer;

  @BindView(R.id.iv_floating_mute)
  ImageView ivMute;

  @BindView(R.id.tv_floating_title)
  TextView tvTitle;


  /**
   * A negative savedX means no position has been saved yet, so the first show uses the default
   * corner.
   */
  private int savedX = -1;
  private int savedY = 0;
  private DragListener dragListener = new DragListener();
  private Runnable onCloseCallback = null;
  private View floatingView;
  private boolean muted;
  /**
   * Kept across hide(), so the same player is reattached on the next show.
   */
  private AutoPlayer playerView = null;

  public FloatingPlayer(Context context, Runnable onCloseCallback) {
    this.context = context;
    this.onCloseCallback = onCloseCallback;
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
  }

  // Zero-size view at the top left, used to turn screen coordinates into window coordinates.
  private void addAnchorView() {
    if (anchorView == null) {
      anchorView = new View(context);
      WindowManager.LayoutParams params = new WindowManager.LayoutParams(
          WindowManager.LayoutParams.WRAP_CONTENT,
          WindowManager.LayoutParams.WRAP_CONTENT,
          getWindowType(),
          WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
          PixelFormat.TRANSLUCENT);
      params.gravity = Gravity.TOP | Gravity.LEFT;
      params.x = 0;
      params.y = 0;
      params.width = 0;
      params.height = 0;
      windowManager.addView(anchorView, params);
    }
  }

  /**
   * Builds the 200x68 dp overlay, binds its views and moves the AutoPlayer into it. anchorView
   * must already be added, since the default position reads its screen location.
   */
  private void addFloatingView() {
    View rootView = LayoutInflater.from(context).inflate(
        R.layout.floating_player, null);
    rootView.setTag(new DragState());
    rootView.setOnTouchListener(dragListener);
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        Utils.dpToPx(context, 200), Utils.dpToPx(context, 68),
        getWindowType(),
        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.TOP | Gravity.LEFT;
    // The usable area is the screen size minus the anchor offset; subtracting 212 dp and 80 dp
    // leaves a 12 dp gap to the right and bottom. Example at 1 px per dp on 1080x1920 with the
    // anchor at (0, 63): x 868, y 1777.
    if (savedX < 0) {
      int[] position = new int[2];
      anchorView.getLocationOnScreen(position);

      Point screenSize = new Point();
      windowManager.getDefaultDisplay().getSize(screenSize);

      screenSize.x -= position[0];
      screenSize.y -= position[1];
      params.x = screenSize.x - Utils.dpToPx(context, 212);
      params.y = screenSize.y - Utils.dpToPx(context, 80);
    } else {
      params.x = savedX;
      params.y = savedY;
    }
    windowManager.addView(rootView, params);

    this.floatingView = rootView;
    // Runs on each show so the view fields point at the newly inflated layout.
    ButterKnife.bind(this, floatingView);

    // With no player supplied, a new one is built on the application context. A reused player is
    // detached first, because a view can have only one parent.
    if (playerView == null) {
      playerView = new AutoPlayer(context.getApplicationContext());
      playerView.loadCurrentVideo();
    } else {
      ((ViewGroup) playerView.getParent()).removeView(playerView);
    }
    FrameLayout.LayoutParams playerViewParams = new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT,
        Gravity.CENTER);
    playerView.setLayoutParams(playerViewParams);
    flPlayerContainer.addView(playerView);
    playerView.setListener(this);
  }

  /**
   * Already shown: the argument is ignored and the existing player reloads its current video. A
   * null player makes addFloatingView create one.
   */
  public void show(AutoPlayer playerView) {
    if (floatingView == null) {
      this.playerView = playerView;
      addAnchorView();
      // Deferred to a later main-thread pass, after the anchor window has been added.
      new Handler(Looper.getMainLooper()).post(this::postAddFloatingView);
    } else {
      this.playerView.loadCurrentVideo();
    }
  }

  private void postAddFloatingView() {
    addFloatingView();
  }

  @Override
  public void accept(Video video) {
    bindVideo(video);
  }

  /**
   * A null video leaves the previous title in place.
   */
  public void bindVideo(Video video) {
    if (video != null) {
      tvTitle.setText(video.getTitle());
      tvTitle.setSelected(true);
    }
  }

  @OnClick(R.id.fl_floating_mute)
  public void toggleMute() {
    muted = !muted;
    if (muted) {
      playerView.mute();
      flMuteContainer.setBackgroundColor(Color.BLACK);
      ivMute.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mute_white_12));
    } else {
      playerView.unmute();
      flMuteContainer.setBackgroundColor(Color.TRANSPARENT);
      ivMute.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_mute_12));
    }
  }

  @OnClick(R.id.fl_floating_open)
  public void openInPlaylist() {
    Intent i = new Intent(context, MainActivity.class);
    i.putExtra(MainActivity.EXTRA_EMBED, true);
    // Needed to start an activity from a non-Activity context, such as the application context
    // PlayerService passes in.
    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(i);
  }

  /**
   * Does nothing unless shown. The saved position feeds the next addFloatingView. Playback is not
   * stopped here, unlike close().
   */
  public void hide() {
    if (floatingView != null) {
      this.savedX = ((WindowManager.LayoutParams) floatingView.getLayoutParams()).x;
      this.savedY = ((WindowManager.LayoutParams) floatingView.getLayoutParams()).y;
      windowManager.removeView(floatingView);
      this.floatingView = null;
      windowManager.removeView(anchorView);
      this.anchorView = null;
      if (onCloseCallback != null) {
        onCloseCallback.run();
      }
    }
  }

  @OnClick(R.id.fl_floating_close)
  public void close() {
    playerView.stop();
    hide();
  }

  public boolean isShowing() {
    return floatingView != null;
  }

  public AutoPlayer getPlayerView() {
    return playerView;
  }

  /**
   * Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases use
   * TYPE_PHONE.
   */
  public int getWindowType() {
    return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ?
        WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY :
        WindowManager.LayoutParams.TYPE_PHONE;
  }
}
