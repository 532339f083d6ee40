/*
 * Connects SendAlertActivity's title_ and message fields and routes clicks on update_pro to send.
 * The click listener is ButterKnife's DebouncingOnClickListener, which ignores a click that
 * arrives while an earlier one is still being handled. sendButtonView keeps a reference to the
 * button so that unbind can detach the listener.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SendAlertActivity_ViewBinding implements Unbinder {
  private SendAlertActivity target;

  private View sendButtonView;

  @UiThread
  public SendAlertActivity_ViewBinding(SendAlertActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SendAlertActivity_ViewBinding(final SendAlertActivity target, View source) {
    this.target = target;

    target.title_ = Utils.findRequiredViewAsType(source, R.id.title_, "field 'title_'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message_, "field 'message'", TextView.class);
    View view;
    // The button is looked up as a plain View because only its click is needed, not any typed
    // field.
    view = Utils.findRequiredView(source, R.id.update_pro, "method 'send'");
    sendButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SendAlertActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title_ = null;
    target.message = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
