/*
 * Binds ViewMessageActivity's msg field and sends debounced taps on the ok view to its ok()
 * method. unbind clears both and may run only once.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ViewMessageActivity_ViewBinding implements Unbinder {
  private ViewMessageActivity target;

  private View okView;

  @UiThread
  public ViewMessageActivity_ViewBinding(ViewMessageActivity target) {
    // Looks up views under the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewMessageActivity_ViewBinding(final ViewMessageActivity target, View source) {
    this.target = target;

    View view;
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ok, "method 'ok'");
    okView = view;
    // Rapid repeated taps are debounced before ok() runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ok();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMessageActivity target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.msg = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
