/*
 * Wires UpcomingActivity's view fields and click handlers to the views in its layout, and undoes
 * that wiring later. The constructor looks up each required view by id under a root view and
 * assigns it to the matching activity field. It also attaches debounced click listeners to the
 * more, instruction, accept and reject views, which call the activity methods of the same names.
 * The four clicked views are kept in fields so that unbind can detach their listeners, and unbind
 * may run only once.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UpcomingActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private UpcomingActivity target;

  /**
   * Views that carry click listeners are kept only so that unbind can remove those listeners
   * again.
   */
  private View moreView;

  private View instructionView;

  /**
   * accept and reject have no matching activity field, so this field and rejectView are the only
   * references to those views here.
   */
  private View acceptView;

  private View rejectView;

  @UiThread
  public UpcomingActivity_ViewBinding(UpcomingActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpcomingActivity_ViewBinding(final UpcomingActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if the id is missing or the view is not of the given
    // class, and the quoted text names the field in that error.
    target.tripid = Utils.findRequiredViewAsType(source, R.id.tripid, "field 'tripid'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.distanceUnit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distanceUnit'", TextView.class);
    target.pickupName = Utils.findRequiredViewAsType(source, R.id.pickup_name, "field 'pickupName'", TextView.class);
    target.pickupDate = Utils.findRequiredViewAsType(source, R.id.pickup_date, "field 'pickupDate'", TextView.class);
    target.stops = Utils.findRequiredViewAsType(source, R.id.stops, "field 'stops'", TextView.class);
    target.deliveryName = Utils.findRequiredViewAsType(source, R.id.delivery_name, "field 'deliveryName'", TextView.class);
    target.deliveryDate = Utils.findRequiredViewAsType(source, R.id.delivery_date, "field 'deliveryDate'", TextView.class);
    target.noVehicle = Utils.findRequiredViewAsType(source, R.id.no_vehicle, "field 'noVehicle'", TextView.class);
    target.startDate = Utils.findRequiredViewAsType(source, R.id.satrt_date, "field 'startDate'", TextView.class);
    target.offeredAmt = Utils.findRequiredViewAsType(source, R.id.offered_amt, "field 'offeredAmt'", TextView.class);
    target.vehicleLabel = Utils.findRequiredViewAsType(source, R.id.text_vehile, "field 'vehicleLabel'", TextView.class);
    // icon_view is taken as a plain View, so no type check is made for it.
    target.icon_view = Utils.findRequiredView(source, R.id.icon_view, "field 'icon_view'");
    target.offeredAmountLayout = Utils.findRequiredViewAsType(source, R.id.offered_amt_li, "field 'offeredAmountLayout'", LinearLayout.class);
    target.pickup = Utils.findRequiredViewAsType(source, R.id.pickup, "field 'pickup'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.delvery, "field 'delivery'", TextView.class);
    target.temp = Utils.findRequiredViewAsType(source, R.id.temp, "field 'temp'", TextView.class);
    // The view is looked up once and used twice, cast for the field and given the click listener,
    // so the message names both.
    view = Utils.findRequiredView(source, R.id.more, "field 'more' and method 'more'");
    target.more = Utils.castView(view, R.id.more, "field 'more'", TextView.class);
    moreView = view;
    // The debouncing listener ignores rapid repeated clicks, so a double tap calls more() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.more();
      }
    });
    target.hide_li = Utils.findRequiredViewAsType(source, R.id.hide_li, "field 'hide_li'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.instruction, "field 'instruction' and method 'instruction'");
    target.instruction = Utils.castView(view, R.id.instruction, "field 'instruction'", TextView.class);
    instructionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instruction();
      }
    });
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
    // accept and reject need only a click handler, so the view is neither cast nor stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.accept, "method 'accept'");
    acceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.accept();
      }
    });
    view = Utils.findRequiredView(source, R.id.reject, "method 'reject'");
    rejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.reject();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingActivity target = this.target;
    // target is cleared before the views are, so a second call fails here instead of reaching the
    // views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the activity no longer holds on to its old view tree after
    // unbinding.
    target.tripid = null;
    target.distance = null;
    target.distanceUnit = null;
    target.pickupName = null;
    target.pickupDate = null;
    target.stops = null;
    target.deliveryName = null;
    target.deliveryDate = null;
    target.noVehicle = null;
    target.startDate = null;
    target.offeredAmt = null;
    target.vehicleLabel = null;
    target.icon_view = null;
    target.offeredAmountLayout = null;
    target.pickup = null;
    target.delivery = null;
    target.temp = null;
    target.more = null;
    target.hide_li = null;
    target.instruction = null;
    target.item_recycler = null;
    target.ordernum = null;

    // Removing the listeners breaks the path from each view back to the activity through the
    // anonymous listener classes.
    moreView.setOnClickListener(null);
    moreView = null;
    instructionView.setOnClickListener(null);
    instructionView = null;
    acceptView.setOnClickListener(null);
    acceptView = null;
    rejectView.setOnClickListener(null);
    rejectView = null;
  }
}
