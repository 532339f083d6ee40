/*
 * Runs a draggable floating chat head as two system overlay windows: the head itself and a hidden
 * remove target near the bottom of the screen. onCreate builds both windows, then attaches click
 * handlers and a DragTouchListener. That listener, and the LongPressRunnable it posts, use the
 * static accessors to read and change this service's private state. Releasing a drag snaps the
 * head to the nearest screen edge with a decaying oscillation. Stopping the service removes both
 * windows.
 */
package com.lanrero.com.afmdriver.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.lanrero.com.afmdriver.ChatActivity;
import com.lanrero.com.afmdriver.R;

public class ChatHeadService extends Service implements View.OnClickListener {

  /**
   * Owns both overlay windows; it is set in onCreate before either view is added.
   */
  private WindowManager windowManager;
  private View chatHeadView, removeView;
  private ImageView removeImage;
  /**
   * Head position in window coordinates when the current touch began.
   */
  private int initialX, initialY;
  /**
   * Raw screen coordinates of the finger when the current touch began, used to turn later touch
   * points into drag offsets.
   */
  private int initialTouchX, initialTouchY;
  /**
   * Display size in pixels, refreshed on creation and on every configuration change.
   */
  private Point screenSize = new Point();
  private View collapseView, expandedContainer;
  /**
   * Records which edge the last snap chose.
   */
  private boolean isOnLeft = true;

  @Nullable
  @Override
  public IBinder onBind(Intent intent) {
    // Returning null means clients cannot bind; the service is only started and stopped.
    return null;
  }

  @Override
  public void onCreate() {
    super.onCreate();
    windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
    // Screen size is read before any view is positioned, because the snapping and clamping code
    // measures against it.
    updateScreenSize();

    LayoutInflater inflater = (LayoutInflater) getSystemService
        (Context.LAYOUT_INFLATER_SERVICE);

    // The remove target is added first, and the head second; the listeners are wired last because
    // they look up child views of the inflated head.
    addRemoveView(inflater);
    addChatHead(inflater);

    setButtonListeners();
    setRootTouchListener();
  }
  private void addChatHead(LayoutInflater inflater) {
    // Inflated without a parent because the WindowManager, not a view tree, hosts it.
    chatHeadView = inflater.inflate(R.layout.chat_head_layout, null);

    int layoutType;
    // Android O and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases use
    // TYPE_PHONE.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      layoutType = WindowManager.LayoutParams.TYPE_PHONE;
    }

    // FLAG_NOT_FOCUSABLE lets key input keep going to whatever app is underneath while the head is
    // still touchable.
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        layoutType, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);

    // With top-left gravity, params.x and params.y are pixel offsets from the screen's top-left
    // corner, so the head starts at the left edge, 100 px down.
    params.gravity = Gravity.TOP | Gravity.LEFT;
    params.x = 0;
    params.y = 100;
    windowManager.addView(chatHeadView, params);

    collapseView = chatHeadView.findViewById(R.id.collapse_view);
    expandedContainer = chatHeadView.findViewById(R.id.expanded_container);
  }

  private View addRemoveView(LayoutInflater inflater) {
    removeView = inflater.inflate(R.layout.remove_floating_widget_layout, null);
    int layoutType;
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      layoutType = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
    } else {
      layoutType = WindowManager.LayoutParams.TYPE_PHONE;
    }
    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT,
        layoutType,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
        PixelFormat.TRANSLUCENT);
    params.gravity = Gravity.TOP | Gravity.LEFT;
    // Stays hidden until a long press makes it visible.
    removeView.setVisibility(View.GONE);
    removeImage = removeView.findViewById(R.id.remove_img);
    windowManager.addView(removeView, params);
    return removeImage;
  }

  /**
   * Computes amplitude·e^(−0.055·time)·cos(0.08·time), a swing that shrinks with each step. For
   * amplitude 400 it gives 400 at step 0, about 161 at step 10 (0.577 × 0.697), and about −4 at
   * step 20.
   */
  private double dampedOscillation(long time, long amplitude) {
    final double e = 0.055;
    final double omega = 0.08;
    return amplitude * Math.exp(-e * time) * Math.cos(omega * time);
  }

  /**
   * Converts 25 dp to whole pixels, rounding up. For example, density 2.75 gives 68.75, which
   * becomes 69.
   */
  private int getBottomMarginPx() {
    float bottomMarginDp = 25;
    float scale = getApplicationContext().getResources().getDisplayMetrics().density;
    float bottomMarginPx = scale * bottomMarginDp;
    return (int) Math.ceil(bottomMarginPx);
  }

  /**
   * Places the remove target in the horizontal centre with the bottom margin below it. For a
   * 1080×1920 screen, a 200×200 view and a 69 px margin, it lands at (440, 1651).
   */
  private void centerRemoveView() {
    WindowManager.LayoutParams removeViewParams = (WindowManager.LayoutParams) removeView.getLayoutParams();
    // getWidth and getHeight are zero until the view has been laid out, so the first centring
    // after it is made visible may not be exact.
    int newX = (screenSize.x - removeView.getWidth()) / 2;
    int newY = screenSize.y - (removeView.getHeight() + getBottomMarginPx());
    removeViewParams.x = newX;
    removeViewParams.y = newY;
    windowManager.updateViewLayout(removeView, removeViewParams);
  }

  private void updateScreenSize() {
    windowManager.getDefaultDisplay().getSize(screenSize);
  }

  private void setButtonListeners() {
    chatHeadView.findViewById(R.id.close_floating_view).setOnClickListener(this);
    chatHeadView.findViewById(R.id.close_expanded_view).setOnClickListener(this);
    chatHeadView.findViewById(R.id.open_activity_button).setOnClickListener(this);
  }

  private void setRootTouchListener() {
    chatHeadView.findViewById(R.id.root_container).setOnTouchListener(new DragTouchListener(this));
  }


  /**
   * Any x at or below half the screen width goes to the left edge; anything larger goes to the
   * right edge.
   */
  private void snapToSide(final int initialX) {
    if (initialX <= screenSize.x / 2) {
      isOnLeft = true;
      animateToLeft(initialX);
    } else {
      isOnLeft = false;
      animateToRight(initialX);
    }
  }


  private void animateToLeft(final int originalXPos) {
    final int xDest = 0;
    // Ticks every 5 ms for 500 ms, so step = (500 − t) / 5 counts from about 0 to 100.
    new CountDownTimer(500, 5) {
      WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) chatHeadView.getLayoutParams();

      @Override
      public void onTick(long t) {
        long step = (500 - t) / 5;
        // Moves x to the negated damped offset around 0. onFinish then pins it exactly to 0,
        // because the last tick may not land on the resting value.
        mParams.x = 0 - (int) dampedOscillation(step, originalXPos);
        windowManager.updateViewLayout(chatHeadView, mParams);
      }

      @Override
      public void onFinish() {
        mParams.x = xDest;
        windowManager.updateViewLayout(chatHeadView, mParams);
      }
    }.start();
  }

  private void animateToRight(final int originalXPos) {
    new CountDownTimer(500, 5) {
      WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) chatHeadView.getLayoutParams();

      @Override
      public void onTick(long t) {
        long step = (500 - t) / 5;
        // Adds the damped offset to the right resting position, screen width minus head width,
        // which onFinish then sets exactly.
        mParams.x = (int) (dampedOscillation(step, originalXPos) + screenSize.x - chatHeadView.getWidth());
        windowManager.updateViewLayout(chatHeadView, mParams);
      }

      @Override
      public void onFinish() {
        mParams.x = screenSize.x - chatHeadView.getWidth();
        windowManager.updateViewLayout(chatHeadView, mParams);
      }
    }.start();
  }

  private boolean isCollapsed() {
    // A missing head view counts as collapsed; otherwise the head is collapsed when its collapse
    // view is visible.
    return chatHeadView == null || (chatHeadView.findViewById(R.id.collapse_view).getVisibility() == View.VISIBLE);
  }

  private void expand() {
    // Calling this again while already expanded does nothing.
    if (isCollapsed()) {
      collapseView.setVisibility(View.GONE);
      expandedContainer.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The new display size is needed before any clamping below.
    updateScreenSize();
    WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) chatHeadView.getLayoutParams();
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      // In landscape, a head that would now sit below the bottom margin is pulled up. With a 1080
      // px tall screen, a 150 px head and a 69 px margin, y is capped at 861.
      if (mParams.y + (chatHeadView.getHeight() + getBottomMarginPx()) > screenSize.y) {
        mParams.y = screenSize.y - (chatHeadView.getHeight() + getBottomMarginPx());
        windowManager.updateViewLayout(chatHeadView, mParams);
      }
      // A head at x 0 or beyond the new width is left where it is. Otherwise, in both
      // orientations, control reaches the snap below.
      if (mParams.x == 0 || mParams.x >= screenSize.x) {
        return;
      }
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      if (mParams.x <= screenSize.x) {
        return;
      }
    } else {
      return;
    }
    // Passing the full width always chooses the right edge, with the current width as the
    // amplitude of the swing.
    snapToSide(screenSize.x);
  }

  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.close_expanded_view:
        // Collapses the expanded panel back to the small head without stopping the service.
        collapseView.setVisibility(View.VISIBLE);
        expandedContainer.setVisibility(View.GONE);
        break;
      case R.id.open_activity_button:
        Intent intent = new Intent(ChatHeadService.this, ChatActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        // falls through: opening the chat also closes the floating head
      case R.id.close_floating_view:
        stopSelf();
        break;
    }
  }
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Both windows were added to the WindowManager, so both must be removed, or the overlays would
    // outlive the service.
    if (chatHeadView != null) windowManager.removeView(chatHeadView);
    if (removeView != null) windowManager.removeView(removeView);
  }

  /**
   * The static helpers below expose private fields and methods to the touch listener and
   * long-press runnable in this package.
   */
  public static View getRemoveView(ChatHeadService service) {
    return service.removeView;
  }

  public static void centerRemoveViewFor(ChatHeadService service) {
    service.centerRemoveView();
  }

  public static Point getScreenSize(ChatHeadService service) {
    return service.screenSize;
  }

  public static void snapToSideFor(ChatHeadService service, int x) {
    service.snapToSide(x);
  }

  public static WindowManager getWindowManager(ChatHeadService service) {
    return service.windowManager;
  }

  public static View getChatHeadView(ChatHeadService service) {
    return service.chatHeadView;
  }

  public static ImageView getRemoveImage(ChatHeadService service) {
    return service.removeImage;
  }

  public static int getInitialTouchX(ChatHeadService service) {
    return service.initialTouchX;
  }

  /**
   * Each setter stores the value on the service and returns that same value.
   */
  public static int setInitialTouchX(ChatHeadService service, int initialTouchX) {
    service.initialTouchX = initialTouchX;
    return initialTouchX;
  }

  public static int getInitialTouchY(ChatHeadService service) {
    return service.initialTouchY;
  }

  public static int setInitialTouchY(ChatHeadService service, int initialTouchY) {
    service.initialTouchY = initialTouchY;
    return initialTouchY;
  }

  public static int getInitialX(ChatHeadService service) {
    return service.initialX;
  }

  public static int setInitialX(ChatHeadService service, int initialX) {
    service.initialX = initialX;
    return initialX;
  }

  public static int getInitialY(ChatHeadService service) {
    return service.initialY;
  }

  public static int setInitialY(ChatHeadService service, int initialY) {
    service.initialY = initialY;
    return initialY;
  }

  public static void expandFor(ChatHeadService service) {
    service.expand();
  }

  public static int getBottomMargin(ChatHeadService service) {
    return service.getBottomMarginPx();
  }
}
