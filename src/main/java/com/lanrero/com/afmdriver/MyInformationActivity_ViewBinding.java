/*
 * Connects MyInformationActivity to its layout. The constructor looks up seven views by id under a
 * root view and stores them in the activity's bound fields. It also attaches click listeners that
 * call profile, signature and updateProfile. unbind reverses this once, clearing the fields and
 * detaching the three listeners.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as already cleared.
   */
  private MyInformationActivity target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View editProfileView;

  private View saveView;

  private View signEditView;

  @UiThread
  public MyInformationActivity_ViewBinding(MyInformationActivity target) {
    // With no root given, the window's decor view is searched, which holds the content view set in
    // onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInformationActivity_ViewBinding(final MyInformationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field if the id is absent or holds another view
    // type, so the layout must contain all seven.
    target.sign_img = Utils.findRequiredViewAsType(source, R.id.sign_img, "field 'sign_img'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.phone_no = Utils.findRequiredViewAsType(source, R.id.phn_no, "field 'phone_no'", EditText.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.email, "field 'email'", TextView.class);
    target.profile_img = Utils.findRequiredViewAsType(source, R.id.profile, "field 'profile_img'", ImageView.class);
    target.username = Utils.findRequiredViewAsType(source, R.id.username, "field 'username'", TextView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_info, "field 'mainlayout'", FrameLayout.class);
    // The description names the bound method and appears in that failure if edit_profile is
    // missing.
    view = Utils.findRequiredView(source, R.id.edit_profile, "method 'profile'");
    editProfileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.profile();
      }
    });
    view = Utils.findRequiredView(source, R.id.sign_edit, "method 'signature'");
    signEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signature();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'updateProfile'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.updateProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInformationActivity target = this.target;
    // Unbinding twice throws instead of repeating the teardown.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sign_img = null;
    target.name = null;
    target.phone_no = null;
    target.email = null;
    target.profile_img = null;
    target.username = null;
    target.mainlayout = null;

    editProfileView.setOnClickListener(null);
    editProfileView = null;
    signEditView.setOnClickListener(null);
    signEditView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
