/*
 * Connects the stop detail screen's text fields, item list, swipe layout and frame to the
 * activity. It routes four clicks to confirm, showInstructions, startNavigation and scan. Views
 * that are both a field and a button are looked up once and cast. The clicked views are kept in
 * private fields so unbind can detach their listeners. The one-argument constructor searches the
 * window's decor view, so the content view must already be set; unbind clears everything and
 * throws if called twice.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the stop detail views and routes the confirm, map, instruction and scan clicks to the activity.
 */
public class PickupDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only while bound. unbind sets it to null first, so a repeat call is detected.
   */
  private PickupDetailActivity target;

  /**
   * viewMsg holds the instruction view and viewMap_view holds map_view. The names don't all match
   * the ids, so follow the assignments in the constructor when editing.
   */
  private View viewConfirm;
  private View viewMsg;
  private View viewMap_view;
  private View viewScan;

  @UiThread
  public PickupDetailActivity_ViewBinding(PickupDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PickupDetailActivity_ViewBinding(final PickupDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tripid = Utils.findRequiredViewAsType(source, R.id.tripid, "field 'tripid'", TextView.class);
    target.act_type = Utils.findRequiredViewAsType(source, R.id.act_type, "field 'act_type'", TextView.class);
    // Several field names differ from their ids: stopDate from stop_date, nameType from txt,
    // item_recycler from item_list, mainlayout from main_detail. The id, not the field name,
    // decides which view is found.
    target.stopDate = Utils.findRequiredViewAsType(source, R.id.stop_date, "field 'stopDate'", TextView.class);
    target.stopName = Utils.findRequiredViewAsType(source, R.id.stop_name, "field 'stopName'", TextView.class);
    target.contactName = Utils.findRequiredViewAsType(source, R.id.contact_name, "field 'contactName'", TextView.class);
    target.contactNum = Utils.findRequiredViewAsType(source, R.id.contact_num, "field 'contactNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.address1 = Utils.findRequiredViewAsType(source, R.id.address1, "field 'address1'", TextView.class);
    target.total_num = Utils.findRequiredViewAsType(source, R.id.total_num, "field 'total_num'", TextView.class);
    target.nameType = Utils.findRequiredViewAsType(source, R.id.txt, "field 'nameType'", TextView.class);
    target.text_ = Utils.findRequiredViewAsType(source, R.id.text_, "field 'text_'", TextView.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_list, "field 'item_recycler'", RecyclerView.class);
    // bottom_btn is both the TextView field and the confirm button. It is found once, cast for the
    // field and kept in viewConfirm for unbind.
    view = Utils.findRequiredView(source, R.id.bottom_btn, "field 'bottom_btn' and method 'confirm'");
    target.bottom_btn = Utils.castView(view, R.id.bottom_btn, "field 'bottom_btn'", TextView.class);
    viewConfirm = view;
    // The listener calls the final constructor parameter, not this.target, so it would still reach
    // the activity after this.target is cleared. Removing the listener in unbind is what cuts that
    // link.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distanceUnit'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_detail, "field 'mainlayout'", FrameLayout.class);
    // instruction is both a field and the click target for showInstructions; its view is kept in
    // viewMsg.
    view = Utils.findRequiredView(source, R.id.instruction, "field 'instruction' and method 'showInstructions'");
    target.instruction = Utils.castView(view, R.id.instruction, "field 'instruction'", TextView.class);
    viewMsg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInstructions();
      }
    });
    target.pickup_note = Utils.findRequiredViewAsType(source, R.id.pickup_note, "field 'pickup_note'", TextView.class);
    view = Utils.findRequiredView(source, R.id.map_view, "method 'startNavigation'");
    viewMap_view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startNavigation();
      }
    });
    // global_scan1 is only a click target; no field keeps it.
    view = Utils.findRequiredView(source, R.id.global_scan1, "method 'scan'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PickupDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tripid = null;
    target.act_type = null;
    target.stopDate = null;
    target.stopName = null;
    target.contactName = null;
    target.contactNum = null;
    target.address = null;
    target.address1 = null;
    target.total_num = null;
    target.nameType = null;
    target.text_ = null;
    target.item_recycler = null;
    target.bottom_btn = null;
    target.distance = null;
    target.distanceUnit = null;
    target.swipeLayout = null;
    target.mainlayout = null;
    target.instruction = null;
    target.pickup_note = null;

    // Every one of these views was stored in the constructor, so none is null here. The null check
    // above stops a second pass from reaching them.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewMsg.setOnClickListener(null);
    viewMsg = null;
    viewMap_view.setOnClickListener(null);
    viewMap_view = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
