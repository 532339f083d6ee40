package app.clicks;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Runnable singleton that turns debounced clicks back on; sharing one INSTANCE means every post of
 * it is the same object, so it can also be removed as one.
 */
public final class ClickReenabler implements Runnable {
  public static final ClickReenabler INSTANCE = new ClickReenabler();

  @Override public final void run() {
    DebouncingOnClickListener.enabled = true;
  }
}
