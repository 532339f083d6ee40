/*
 * Assigns InboxFragment's four annotated view fields by looking up ids in the inflated view, and
 * sets them back to null on unbind so the fragment no longer holds those views.
 */
package com.lanrero.com.afmdriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrero.com.afmdriver.R;

public class InboxFragment_ViewBinding implements Unbinder {
  private InboxFragment target;

  @UiThread
  public InboxFragment_ViewBinding(InboxFragment target, View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or the view has another type. The
    // layout and the field types therefore have to match.
    target.upcoming_list = Utils.findRequiredViewAsType(source, R.id.upcoming_list, "field 'upcoming_list'", RecyclerView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fram_, "field 'mainlayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.page_text = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'page_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InboxFragment target = this.target;
    // Bindings can be cleared only once: target is set to null below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upcoming_list = null;
    target.mainlayout = null;
    target.swipeRefreshLayout = null;
    target.page_text = null;
  }
}
