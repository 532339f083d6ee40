/*
 * Connects MaintenanceAndRenewal's @BindView fields to views for ButterKnife. The constructors
 * find each id under a root view and assign it to the matching field, requiring the exact view
 * type. unbind clears every one of those fields and can run only once.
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

public class MaintenanceAndRenewal_ViewBinding implements Unbinder {
    /**
     * Held until unbind. A null value marks the bindings as cleared.
     */
    private MaintenanceAndRenewal target;

    @UiThread
    public MaintenanceAndRenewal_ViewBinding(MaintenanceAndRenewal target) {
        // Uses the window's decor view as the root, which contains everything set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MaintenanceAndRenewal_ViewBinding(MaintenanceAndRenewal target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has another type. The
        // quoted field name appears in that error message.
        target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", FrameLayout.class);
        target.item_recycler = Utils.findRequiredViewAsType(source, R.id.item_recycler, "field 'item_recycler'", RecyclerView.class);
        target.truck = Utils.findRequiredViewAsType(source, R.id.truck, "field 'truck'", TextView.class);
        target.plate = Utils.findRequiredViewAsType(source, R.id.plate, "field 'plate'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.message, "field 'msg'", TextView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.mainlayout = Utils.findRequiredViewAsType(source, R.id.main_fr, "field 'mainlayout'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MaintenanceAndRenewal target = this.target;
        // target is cleared before the fields, so a second unbind call fails here instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.card_view = null;
        target.item_recycler = null;
        target.truck = null;
        target.plate = null;
        target.msg = null;
        target.swipeLayout = null;
        target.mainlayout = null;
    }
}
