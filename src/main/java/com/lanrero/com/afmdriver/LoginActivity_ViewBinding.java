/*
 * Looks up the login screen's views under a root view and stores them in the activity's fields,
 * failing at once if an id is missing or has the wrong type. unbind later clears those fields. The
 * one-argument constructor uses the window's decor view as that root, so it must run after the
 * content view is set.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the login form fields; the clicks are wired by the activity itself with findViewById.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound; unbind sets it to null, which marks the bindings as cleared.
   */
  private LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.logo, "field 'imageView'", ImageView.class);
    target.powerdby = Utils.findRequiredViewAsType(source, R.id.powerdby, "field 'powerdby'", ImageView.class);
    target.remember = Utils.findRequiredViewAsType(source, R.id.remember, "field 'remember'", CheckBox.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.userId, "field 'userId'", TextView.class);
    target.corporateId = Utils.findRequiredViewAsType(source, R.id.corporateId, "field 'corporateId'", TextView.class);
    // The field is called password but the layout id is paswrd. The lookup matches on the id, so
    // the id must stay as it is.
    target.password = Utils.findRequiredViewAsType(source, R.id.paswrd, "field 'password'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.version, "field 'version'", TextView.class);
    target.user_card = Utils.findRequiredViewAsType(source, R.id.user_card, "field 'user_card'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.powerdby = null;
    target.remember = null;
    target.userId = null;
    target.corporateId = null;
    target.password = null;
    target.version = null;
    target.user_card = null;
  }
}
