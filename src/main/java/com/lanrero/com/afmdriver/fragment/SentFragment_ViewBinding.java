/*
 * Fills SentFragment's four view fields by finding each id in the inflated layout and casting to
 * the field's type; a missing or mismatched view makes the constructor throw an exception naming
 * the field. unbind nulls the same fields again.
 */
package com.lanrero.com.afmdriver.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrero.com.afmdriver.R;

public class SentFragment_ViewBinding implements Unbinder {
  private SentFragment target;

  @UiThread
  public SentFragment_ViewBinding(SentFragment target, View source) {
    this.target = target;

    target.upcoming_list = Utils.findRequiredViewAsType(source, R.id.upcoming_list, "field 'upcoming_list'", RecyclerView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fram_, "field 'mainlayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.page_text = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'page_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SentFragment target = this.target;
    // Clearing target before the fields makes a second unbind fail fast; afterwards the fragment
    // sees null in upcoming_list, mainlayout, swipeRefreshLayout and page_text.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upcoming_list = null;
    target.mainlayout = null;
    target.swipeRefreshLayout = null;
    target.page_text = null;
  }
}
