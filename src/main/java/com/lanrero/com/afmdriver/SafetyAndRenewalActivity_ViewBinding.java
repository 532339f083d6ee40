/*
 * Connects SafetyAndRenewalActivity's BindView fields to its views and clears them again in
 * unbind. The one-argument constructor searches the window's decor view; the two-argument form
 * searches any given root. findRequiredViewAsType throws if an id is missing or the view has the
 * wrong type, and the quoted field name goes into that message.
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
import butterknife.internal.Utils;

public class SafetyAndRenewalActivity_ViewBinding implements Unbinder {
  private SafetyAndRenewalActivity target;

  @UiThread
  public SafetyAndRenewalActivity_ViewBinding(SafetyAndRenewalActivity target) {
    // The decor view is the root of everything set by setContentView, so this constructor must run
    // after the layout is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyAndRenewalActivity_ViewBinding(SafetyAndRenewalActivity target, View source) {
    this.target = target;

    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", FrameLayout.class);
    target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
    target.driver = Utils.findRequiredViewAsType(source, R.id.driver, "field 'driver'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.message, "field 'msg'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fr, "field 'mainlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyAndRenewalActivity target = this.target;
    // unbind can run only once: the first call clears target, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.item_recycler = null;
    target.driver = null;
    target.msg = null;
    target.swipeLayout = null;
    target.mainlayout = null;
  }
}
