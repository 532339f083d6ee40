/*
 * Binds the views of an ActivetFragment layout to the fragment's fields and wires three click
 * handlers to fragment methods, then undoes both in unbind. The constructor looks up each required
 * view by id in the source hierarchy and casts it to the field's type. It keeps the three
 * clickable views so unbind can detach their listeners. Unbind may run only once: it clears the
 * target reference first, so a second call throws.
 */
package com.lanrero.com.afmdriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrero.com.afmdriver.R;

public class ActivetFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value marks the binding as cleared.
   */
  private ActivetFragment target;

  /**
   * Kept only so unbind can remove the listener; the instruction, attachment and chat views are
   * the only views here with click handlers.
   */
  private View instructionView;

  private View attachmentView;

  private View chatView;

  @UiThread
  public ActivetFragment_ViewBinding(final ActivetFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, with a message naming the field, if the id is absent or the view is of
    // another type, so the layout must contain every one of these ids.
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", FrameLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.tripid = Utils.findRequiredViewAsType(source, R.id.tripid, "field 'tripid'", TextView.class);
    target.distance_unit = Utils.findRequiredViewAsType(source, R.id.distance_unit, "field 'distance_unit'", TextView.class);
    target.distance = Utils.findRequiredViewAsType(source, R.id.distance, "field 'distance'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // This view backs both a field and a click method, so it is found once as a plain View, then
    // cast for the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.instruction, "field 'instructionButton' and method 'instruction'");
    target.instructionButton = Utils.castView(view, R.id.instruction, "field 'instructionButton'", TextView.class);
    instructionView = view;
    // The debouncing listener filters rapid repeat clicks before doClick forwards to the fragment
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.instruction();
      }
    });
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.miles_li = Utils.findRequiredViewAsType(source, R.id.miles_li, "field 'miles_li'", LinearLayout.class);
    target.ref_temp = Utils.findRequiredViewAsType(source, R.id.ref_temp, "field 'ref_temp'", TextView.class);
    view = Utils.findRequiredView(source, R.id.attachment, "field 'attachment' and method 'attachment'");
    target.attachment = Utils.castView(view, R.id.attachment, "field 'attachment'", TextView.class);
    attachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.attachment();
      }
    });
    target.ordernum = Utils.findRequiredViewAsType(source, R.id.ordernum, "field 'ordernum'", TextView.class);
    // The chat view is bound only to a method, so no target field is set and this local reference
    // is all unbind needs.
    view = Utils.findRequiredView(source, R.id.chat, "method 'chat'");
    chatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chat();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivetFragment target = this.target;
    // A second call finds the target already null and fails here instead of touching the fragment
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.item_recycler = null;
    target.tripid = null;
    target.distance_unit = null;
    target.distance = null;
    target.swipeLayout = null;
    target.instructionButton = null;
    target.msg = null;
    target.miles_li = null;
    target.ref_temp = null;
    target.attachment = null;
    target.ordernum = null;

    // The anonymous listeners capture the fragment, so removing them stops these views from
    // keeping it reachable.
    instructionView.setOnClickListener(null);
    instructionView = null;
    attachmentView.setOnClickListener(null);
    attachmentView = null;
    chatView.setOnClickListener(null);
    chatView = null;
  }
}
