package com.lanrero.com.afmdriver.services;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

/**
 * Turns touches on the chat head into three gestures: drag to move, quick tap to expand, and long
 * press then drag to the remove target to stop the service. On touch-down it records the time, the
 * finger position, the head position and the remove image's size, and it schedules a long-press
 * check 600 ms later. Moves follow the finger, but once the long press has fired, entering the
 * bottom-centre zone enlarges the target and docks the head on it. On release it restores the
 * target, then either stops the service or clamps y and snaps the head to an edge.
 */
public class DragTouchListener implements View.OnTouchListener {
  public final ChatHeadService service;
  public long downTime = 0, upTime = 0;
  /**
   * Set by LongPressRunnable once the finger has been held for 600 ms, and cleared on release.
   */
  public boolean isLongPressed;
  /**
   * True while the head is docked on the enlarged remove target; a release in this state stops the
   * service.
   */
  public boolean isOverRemove;
  public Runnable longPressRunnable;
  /**
   * The remove image's layout size captured at touch-down, used to restore it after enlarging.
   */
  public int initialWidth = 0, initialHeight = 0;
  public Handler handler;
  public DragTouchListener(final ChatHeadService service) {
    this.service = service;
    isLongPressed = false;
    isOverRemove = false;
    // Built with no looper argument, so it posts to the looper of the thread that creates the
    // listener.
    handler = new Handler();
    longPressRunnable = new LongPressRunnable(this);
  }

  @Override
  public boolean onTouch(final View view, final MotionEvent event) {
    WindowManager.LayoutParams mParams = (WindowManager.LayoutParams) ChatHeadService.getChatHeadView(service).getLayoutParams();
    int x = (int) event.getRawX();
    int y = (int) event.getRawY();
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downTime = System.currentTimeMillis();
        // The runnable fires only if no release cancels it within 600 ms.
        handler.postDelayed(longPressRunnable, 600);
        initialWidth = ChatHeadService.getRemoveImage(service).getLayoutParams().width;
        initialHeight = ChatHeadService.getRemoveImage(service).getLayoutParams().height;
        ChatHeadService.setInitialTouchX(service, x);
        ChatHeadService.setInitialTouchY(service, y);
        ChatHeadService.setInitialX(service, mParams.x);
        ChatHeadService.setInitialY(service, mParams.y);
        return true;
      case MotionEvent.ACTION_UP:
        isLongPressed = false;
        ChatHeadService.getRemoveView(service).setVisibility(View.GONE);
        ChatHeadService.getRemoveImage(service).getLayoutParams().height = initialHeight;
        ChatHeadService.getRemoveImage(service).getLayoutParams().width = initialWidth;
        // Cancelling here keeps a short press from later being treated as a long press.
        handler.removeCallbacks(longPressRunnable);
        if (isOverRemove) {
          service.stopSelf();
          isOverRemove = false;
          // Returns before the snap, because the service is already stopping.
          return false;
        }
        int xDiff = x - ChatHeadService.getInitialTouchX(service);
        int yDiff = y - ChatHeadService.getInitialTouchY(service);
        // a short tap without movement expands the chat head
        if (Math.abs(xDiff) < 5 && Math.abs(yDiff) < 5) {
          upTime = System.currentTimeMillis();
          if(upTime-downTime<300) {
            ChatHeadService.expandFor(service);
          }
        }
        int newY = ChatHeadService.getInitialY(service) + yDiff;
        int bottomMarginPx = ChatHeadService.getBottomMargin(service);
        // Keeps the head on screen vertically. With a 1920 px screen, a 150 px head and a 69 px
        // margin, y is held between 0 and 1701.
        if (newY < 0) {
          newY = 0;
        } else if (newY + (ChatHeadService.getChatHeadView(service).getHeight() + bottomMarginPx) > ChatHeadService.getScreenSize(service).y) {
          newY = ChatHeadService.getScreenSize(service).y - (ChatHeadService.getChatHeadView(service).getHeight() + bottomMarginPx);
        }
        mParams.y = newY;
        isOverRemove = false;
        // The edge is chosen from the finger's raw release x, not the head's position. On a 1080
        // px wide screen, releasing at x 600 snaps to the right.
        ChatHeadService.snapToSideFor(service, x);
        return true;
      case MotionEvent.ACTION_MOVE:
        int dragXDiff = x - ChatHeadService.getInitialTouchX(service);
        int dragYDiff = y - ChatHeadService.getInitialTouchY(service);
        int newX = ChatHeadService.getInitialX(service) + dragXDiff;
        int dragNewY = ChatHeadService.getInitialY(service) + dragYDiff;
        if (isLongPressed) {
          // dragging over the remove target enlarges it and docks the chat head onto it
          if (x >= ChatHeadService.getScreenSize(service).x / 2 - (int) (initialWidth * 1.5) && x <= ChatHeadService.getScreenSize(service).x / 2 + (int) (initialWidth * 1.5)
              && y >= ChatHeadService.getScreenSize(service).y - (int) (initialHeight * 1.5)) {
            isOverRemove = true;
            // With the sizes above and a 69 px margin, this gives x 465 and y 1701 for the
            // enlarged target.
            int widthParam = (int) ((ChatHeadService.getScreenSize(service).x - (initialHeight * 1.5)) / 2);
            int heightParam = (int) (ChatHeadService.getScreenSize(service).y - ((initialWidth * 1.5) + ChatHeadService.getBottomMargin(service)));
            // The image is still at its original height only on the first move into the zone, so
            // the enlargement and repositioning happen once.
            if (ChatHeadService.getRemoveImage(service).getLayoutParams().height == initialHeight) {
              ChatHeadService.getRemoveImage(service).getLayoutParams().height = (int) (initialHeight * 1.5);
              ChatHeadService.getRemoveImage(service).getLayoutParams().width = (int) (initialWidth * 1.5);
              WindowManager.LayoutParams removeViewParams = (WindowManager.LayoutParams) ChatHeadService.getRemoveView(service).getLayoutParams();
              removeViewParams.x = widthParam;
              removeViewParams.y = heightParam;

              ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getRemoveView(service), removeViewParams);
            }
            // Offsets the head by half the size difference so it sits centred on the target.
            mParams.x = widthParam + Math.abs(ChatHeadService.getRemoveView(service).getWidth() - ChatHeadService.getChatHeadView(service).getWidth()) / 2;
            mParams.y = heightParam + Math.abs(ChatHeadService.getRemoveView(service).getHeight() - ChatHeadService.getChatHeadView(service).getHeight()) / 2;
            ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getChatHeadView(service), mParams);
            // Returning false here skips the follow-the-finger update below, so the head stays
            // docked.
            return false;
          } else {
            isOverRemove = false;
            ChatHeadService.getRemoveImage(service).getLayoutParams().height = initialHeight;
            ChatHeadService.getRemoveImage(service).getLayoutParams().width = initialWidth;
            // puts the target back, at its normal size, where the long press showed it
            ChatHeadService.centerRemoveViewFor(service);
          }
        }
        // Follows the finger: the starting head position plus the raw drag offset.
        mParams.x = newX;
        mParams.y = dragNewY;
        ChatHeadService.getWindowManager(service).updateViewLayout(ChatHeadService.getChatHeadView(service), mParams);
        return true;
    }
    return false;
  }
}
