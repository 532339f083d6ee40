/*
 * Binds the four @BindView fields of DeliveredFragment to views in its inflated layout and clears
 * them on unbind. Each lookup throws if the id is missing or the view has the wrong type, so the
 * layout must supply all four ids. The binding holds the fragment only until unbind, and a second
 * unbind finds it null and throws IllegalStateException.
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

public class DeliveredFragment_ViewBinding implements Unbinder {
  private DeliveredFragment target;

  @UiThread
  public DeliveredFragment_ViewBinding(DeliveredFragment target, View source) {
    this.target = target;

    target.upcoming_list = Utils.findRequiredViewAsType(source, R.id.upcoming_list, "field 'upcoming_list'", RecyclerView.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fram_, "field 'mainlayout'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.page_text = Utils.findRequiredViewAsType(source, R.id.page_text, "field 'page_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveredFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so code reading them must run only while
    // bound.
    target.upcoming_list = null;
    target.mainlayout = null;
    target.swipeRefreshLayout = null;
    target.page_text = null;
  }
}
