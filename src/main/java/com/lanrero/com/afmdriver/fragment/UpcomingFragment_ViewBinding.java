/*
 * Connects UpcomingFragment's list, swipe layout, page text and frame fields to views found by id
 * in an inflated layout, and detaches them in unbind. Each lookup goes through
 * Utils.findRequiredViewAsType, which fails when the id is missing or the view has a different
 * type. unbind works once: it nulls target before clearing the fields, so a repeat call throws
 * IllegalStateException.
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

public class UpcomingFragment_ViewBinding implements Unbinder {
  private UpcomingFragment target;

  @UiThread
  public UpcomingFragment_ViewBinding(UpcomingFragment target, View source) {
    this.target = target;

    target.upcoming_list = Utils.findRequiredViewAsType(source, R.id.upcoming_list, "field 'upcoming_list'", RecyclerView.class);
    // The swipe_refresh_layout view is stored in a field named swipeLayout here.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.page_text = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'page_text'", TextView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fram_, "field 'mainlayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpcomingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upcoming_list = null;
    target.swipeLayout = null;
    target.page_text = null;
    target.mainlayout = null;
  }
}
