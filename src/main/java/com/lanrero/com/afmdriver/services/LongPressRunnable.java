/*
 * After a 600 ms hold, marks the drag as a long press and shows the remove target centred near the
 * bottom of the screen.
 */
package com.lanrero.com.afmdriver.services;

import android.view.View;

public class LongPressRunnable implements Runnable {
  private final DragTouchListener dragTouchListener;
  public LongPressRunnable(final DragTouchListener dragTouchListener) {
    this.dragTouchListener = dragTouchListener;
  }

  @Override
  public void run() {
    // Setting this flag lets later moves dock the head on the target.
    dragTouchListener.isLongPressed = true;
    ChatHeadService.getRemoveView(dragTouchListener.service).setVisibility(View.VISIBLE);
    ChatHeadService.centerRemoveViewFor(dragTouchListener.service);
  }
}
