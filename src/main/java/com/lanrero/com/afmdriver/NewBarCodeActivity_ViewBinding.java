/*
 * Connects the barcode scanner screen's views to the activity's fields. It also attaches click
 * handlers that call the activity's manualScan, barcode, showManualEntry and onFlashButtonClick.
 * Each clicked view is kept in a private field so unbind can remove the listener from that exact
 * view before dropping the reference. Binding needs the layout to be set already, and unbind may
 * run only once.
 */
package com.lanrero.com.afmdriver;

import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the scanner views and routes the restart, manual entry, manual check and flash clicks to the activity.
 */
public class NewBarCodeActivity_ViewBinding implements Unbinder {
  private NewBarCodeActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener. The names follow
   * the called method or the view id.
   */
  private View viewManualscan;
  private View viewBarcode;
  private View viewAccept;
  private View viewOnclick;

  @UiThread
  public NewBarCodeActivity_ViewBinding(NewBarCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewBarCodeActivity_ViewBinding(final NewBarCodeActivity target, View source) {
    this.target = target;

    // Reused for each view that is a click target, whether or not it is also a field.
    View view;
    target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceView, "field 'surfaceView'", SurfaceView.class);
    target.bar_li = Utils.findRequiredViewAsType(source, R.id.bar_li, "field 'bar_li'", LinearLayout.class);
    target.manual_li = Utils.findRequiredViewAsType(source, R.id.manual_li, "field 'manual_li'", LinearLayout.class);
    target.info_li = Utils.findRequiredViewAsType(source, R.id.info_li, "field 'info_li'", LinearLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_bar, "field 'mainlayout'", FrameLayout.class);
    target.model = Utils.findRequiredViewAsType(source, R.id.model, "field 'model'", TextView.class);
    target.distance_unit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distance_unit'", TextView.class);
    target.tripid = Utils.findRequiredViewAsType(source, R.id.tripid, "field 'tripid'", TextView.class);
    target.vin = Utils.findRequiredViewAsType(source, R.id.vin, "field 'vin'", TextView.class);
    target.year = Utils.findRequiredViewAsType(source, R.id.year, "field 'year'", TextView.class);
    // img_ is looked up once as a plain View. It is then cast to LinearLayout for the field and
    // reused as the click target, so one view plays both roles.
    view = Utils.findRequiredView(source, R.id.img_, "field 'img_' and method 'manualScan'");
    target.img_ = Utils.castView(view, R.id.img_, "field 'img_'", LinearLayout.class);
    viewManualscan = view;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a fast double tap
    // calls manualScan only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.manualScan();
      }
    });
    target.edit_vin = Utils.findRequiredViewAsType(source, R.id.edit_vin, "field 'edit_vin'", EditText.class);
    target.focus = Utils.findRequiredViewAsType(source, R.id.focus, "field 'focus'", View.class);
    // The barcode, accept and onClick views are click targets only; no activity field holds them.
    view = Utils.findRequiredView(source, R.id.barcode, "method 'barcode'");
    viewBarcode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.barcode();
      }
    });
    view = Utils.findRequiredView(source, R.id.accept, "method 'showManualEntry'");
    viewAccept = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showManualEntry();
      }
    });
    view = Utils.findRequiredView(source, R.id.onClick, "method 'onFlashButtonClick'");
    viewOnclick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFlashButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBarCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.surfaceView = null;
    target.bar_li = null;
    target.manual_li = null;
    target.info_li = null;
    target.mainlayout = null;
    target.model = null;
    target.distance_unit = null;
    target.tripid = null;
    target.vin = null;
    target.year = null;
    target.img_ = null;
    target.edit_vin = null;
    target.focus = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners. Those listeners capture the activity.
    viewManualscan.setOnClickListener(null);
    viewManualscan = null;
    viewBarcode.setOnClickListener(null);
    viewBarcode = null;
    viewAccept.setOnClickListener(null);
    viewAccept = null;
    viewOnclick.setOnClickListener(null);
    viewOnclick = null;
  }
}
