/*
 * Binds twelve view fields of DriverPrefrencesActivity (ten Switch, two CardView) to views found
 * by id under a source view, and clears them again in unbind. The one-argument constructor
 * searches the activity's window decor view, so binding only works once the content view is set.
 * After unbind the binding no longer refers to the activity, and a second unbind throws.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DriverPrefrencesActivity_ViewBinding implements Unbinder {
  private DriverPrefrencesActivity target;

  @UiThread
  public DriverPrefrencesActivity_ViewBinding(DriverPrefrencesActivity target) {
    // Delegates with the window decor view as the search root, so any view in the activity's
    // content hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverPrefrencesActivity_ViewBinding(DriverPrefrencesActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class makes Utils throw, with the
    // quoted field name in the message, and the fields after it stay unset.
    target.water_mark = Utils.findRequiredViewAsType(source, R.id.water_mark, "field 'water_mark'", Switch.class);
    target.attachment = Utils.findRequiredViewAsType(source, R.id.attachment, "field 'attachment'", Switch.class);
    target.miles = Utils.findRequiredViewAsType(source, R.id.miles, "field 'miles'", Switch.class);
    target.ispdf = Utils.findRequiredViewAsType(source, R.id.ispdf, "field 'ispdf'", Switch.class);
    target.ispd_num = Utils.findRequiredViewAsType(source, R.id.ispd_num, "field 'ispd_num'", Switch.class);
    target.isaccount = Utils.findRequiredViewAsType(source, R.id.isaccount, "field 'isaccount'", Switch.class);
    target.isbolpod = Utils.findRequiredViewAsType(source, R.id.isbolpod, "field 'isbolpod'", Switch.class);
    target.inspection_img = Utils.findRequiredViewAsType(source, R.id.inspection_img, "field 'inspection_img'", Switch.class);
    target.image_card = Utils.findRequiredViewAsType(source, R.id.image_card, "field 'image_card'", CardView.class);
    target.offline_image = Utils.findRequiredViewAsType(source, R.id.offline_image, "field 'offline_image'", Switch.class);
    target.account_card = Utils.findRequiredViewAsType(source, R.id.account_card, "field 'account_card'", CardView.class);
    target.assign_trailer = Utils.findRequiredViewAsType(source, R.id.assign_trailer, "field 'assign_trailer'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverPrefrencesActivity target = this.target;
    // The target field is the only record of whether bindings are still live, so a second unbind
    // fails here instead of touching a detached activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself stops referencing the activity even if a
    // later line throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views; code in the activity must
    // not read these fields after unbind.
    target.water_mark = null;
    target.attachment = null;
    target.miles = null;
    target.ispdf = null;
    target.ispd_num = null;
    target.isaccount = null;
    target.isbolpod = null;
    target.inspection_img = null;
    target.image_card = null;
    target.offline_image = null;
    target.account_card = null;
    target.assign_trailer = null;
  }
}
