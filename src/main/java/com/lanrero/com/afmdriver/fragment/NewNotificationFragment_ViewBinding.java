/*
 * Wires NewNotificationFragment's views by hand. The constructor finds each required view in the
 * inflated source by id, casts it to the field's type and assigns it, then attaches a debounced
 * click listener to the send view that calls fragment.send(). unbind reverses this once: it sets
 * each view field to null and detaches the send listener. A second call throws, because the stored
 * fragment reference is already null.
 */
package com.lanrero.com.afmdriver.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrero.com.afmdriver.R;

public class NewNotificationFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; unbind uses it to detect a repeated
   * call.
   */
  private NewNotificationFragment fragment;

  private View sendButtonView;

  @UiThread
  public NewNotificationFragment_ViewBinding(final NewNotificationFragment fragment, View source) {
    this.fragment = fragment;

    fragment.upcoming_list = Utils.findRequiredViewAsType(source, R.id.upcoming_list, "field 'upcoming_list'", RecyclerView.class);
    fragment.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fram_, "field 'mainlayout'", FrameLayout.class);
    fragment.msg = Utils.findRequiredViewAsType(source, R.id.edit_msg, "field 'msg'", EditText.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.page_text = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'page_text'", TextView.class);
    fragment.card1 = Utils.findRequiredViewAsType(source, R.id.card1, "field 'card1'", CardView.class);
    fragment.trpnumber = Utils.findRequiredViewAsType(source, R.id.trpnumber, "field 'trpnumber'", TextView.class);
    fragment.bottom_re = Utils.findRequiredViewAsType(source, R.id.bottom_re, "field 'bottom_re'", FrameLayout.class);
    View view;
    // Kept in a field so that unbind can later detach the click listener from this view.
    view = Utils.findRequiredView(source, R.id.send, "method 'send'");
    sendButtonView = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on the first, so a quick
    // double tap calls send once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.send();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewNotificationFragment target = fragment;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    fragment = null;

    target.upcoming_list = null;
    target.mainlayout = null;
    target.msg = null;
    target.swipeRefreshLayout = null;
    target.page_text = null;
    target.card1 = null;
    target.trpnumber = null;
    target.bottom_re = null;

    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
  }
}
