/*
 * Looks up the views of a TripAttachmentActivity's window by id, stores them in its fields and
 * routes clicks on the select button to the activity's image method. ButterKnife.bind(activity)
 * creates this class through the one-argument constructor, so it must run after setContentView.
 * Every lookup throws if the view is missing or has another type. unbind reverses the wiring and
 * may run only once.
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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class TripAttachmentActivity_ViewBinding implements Unbinder {
  private TripAttachmentActivity target;

  /**
   * Kept only so that unbind can detach the click listener from the select view.
   */
  private View selectView;

  @UiThread
  public TripAttachmentActivity_ViewBinding(TripAttachmentActivity target) {
    // The window's decor view is the search root, so views anywhere in the activity's window are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TripAttachmentActivity_ViewBinding(final TripAttachmentActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.menu_rec, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'image'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", FloatingActionButton.class);
    selectView = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, so image is not called twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.image();
      }
    });
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fram, "field 'mainlayout'", FrameLayout.class);
    target.attac_txt = Utils.findRequiredViewAsType(source, R.id.attac_txt, "field 'attac_txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TripAttachmentActivity target = this.target;
    // A second unbind fails here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.select = null;
    target.swipeLayout = null;
    target.mainlayout = null;
    target.attac_txt = null;

    selectView.setOnClickListener(null);
    selectView = null;
  }
}
