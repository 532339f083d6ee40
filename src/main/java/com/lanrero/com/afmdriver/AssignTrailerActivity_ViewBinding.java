/*
 * Binds AssignTrailerActivity's views in the ButterKnife style: the constructor looks up each
 * required view under source and stores it in the activity's public fields, then routes
 * bottom-button taps to bottom_btn. unbind reverses this by nulling the fields and detaching the
 * click listener, and it may run only once per binding.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AssignTrailerActivity_ViewBinding implements Unbinder {
  private AssignTrailerActivity target;

  private View bottomBtnView;

  @UiThread
  public AssignTrailerActivity_ViewBinding(AssignTrailerActivity target) {
    // Binding against the decor view lets the lookups search the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AssignTrailerActivity_ViewBinding(final AssignTrailerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is missing or of another type, naming the quoted
    // field in its message.
    target.tripid = Utils.findRequiredViewAsType(source, R.id.tripid, "field 'tripid'", TextView.class);
    target.distance_unit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distance_unit'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.trailerTypeSpinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'trailerTypeSpinner'", Spinner.class);
    target.trailerTypeSpinner2 = Utils.findRequiredViewAsType(source, R.id.spinner2, "field 'trailerTypeSpinner2'", Spinner.class);
    target.trailer_2 = Utils.findRequiredViewAsType(source, R.id.trailer_2, "field 'trailer_2'", EditText.class);
    target.trailer_1 = Utils.findRequiredViewAsType(source, R.id.trailer_1, "field 'trailer_1'", EditText.class);
    target.trailertext1 = Utils.findRequiredViewAsType(source, R.id.trailertext1, "field 'trailertext1'", TextView.class);
    target.trailertext2 = Utils.findRequiredViewAsType(source, R.id.trailertext2, "field 'trailertext2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bottom_btn, "method 'bottom_btn'");
    bottomBtnView = view;
    // Debounced, so rapid repeat taps do not each run bottom_btn.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottom_btn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AssignTrailerActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripid = null;
    target.distance_unit = null;
    target.distance = null;
    target.trailerTypeSpinner = null;
    target.trailerTypeSpinner2 = null;
    target.trailer_2 = null;
    target.trailer_1 = null;
    target.trailertext1 = null;
    target.trailertext2 = null;

    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
