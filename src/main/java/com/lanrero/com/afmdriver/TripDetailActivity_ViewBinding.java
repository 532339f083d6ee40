/*
 * Looks up eight TripDetailActivity views by id and stores them in its fields.
 * ButterKnife.bind(activity) creates this class through the one-argument constructor after
 * setContentView. Every lookup throws if its view is missing or has another type. unbind nulls the
 * fields and may run only once.
 */
package com.lanrero.com.afmdriver;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class TripDetailActivity_ViewBinding implements Unbinder {
  private TripDetailActivity target;

  @UiThread
  public TripDetailActivity_ViewBinding(TripDetailActivity target) {
    // The decor view is the search root, so the lookups cover the whole window, including the
    // content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripDetailActivity_ViewBinding(TripDetailActivity target, View source) {
    this.target = target;

    // The description string appears only in the exception message, which names the field whose
    // view is missing or has the wrong type.
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", FrameLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.tripid = Utils.findRequiredViewAsType(source, R.id.tripid, "field 'tripid'", TextView.class);
    target.distance_unit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distance_unit'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.message, "field 'msg'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fr, "field 'mainlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripDetailActivity target = this.target;
    // A repeat call fails here, because the first call set target to null. No listeners were
    // attached, so only the fields need clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.item_recycler = null;
    target.tripid = null;
    target.distance_unit = null;
    target.distance = null;
    target.msg = null;
    target.swipeLayout = null;
    target.mainlayout = null;
  }
}
