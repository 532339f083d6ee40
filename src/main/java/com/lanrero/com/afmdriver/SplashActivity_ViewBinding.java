/*
 * Binds SplashActivity's views by hand in ButterKnife's style. The constructor finds both image
 * views and the carrier and isdriver views under the given root, failing if any is missing, and
 * attaches debounced listeners that call carrier() and driver(). unbind() reverses all of this
 * once.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View carrierView;

  private View isdriverView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Uses the window's decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.splash_img, "field 'imageView'", ImageView.class);
    target.powerdby = Utils.findRequiredViewAsType(source, R.id.powerdby, "field 'powerdby'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.carrier, "method 'carrier'");
    carrierView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.carrier();
      }
    });
    view = Utils.findRequiredView(source, R.id.isdriver, "method 'driver'");
    isdriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.driver();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.powerdby = null;

    // Removing the listeners releases the anonymous classes that hold the activity.
    carrierView.setOnClickListener(null);
    carrierView = null;
    isdriverView.setOnClickListener(null);
    isdriverView = null;
  }
}
