/*
 * Generated-style ButterKnife binding for DashboardFragment. The constructor looks up each
 * required view by id in the inflated root and assigns it to the fragment's public field, and
 * unbind clears the same fields. findRequiredViewAsType fails when a view is missing or has
 * another type, so the layout must contain all seven ids.
 */
package com.lanrero.com.afmdriver.ui.dashboard;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrero.com.afmdriver.R;
import com.github.mikephil.charting.charts.LineChart;
import com.smarteist.autoimageslider.SliderView;

public class DashboardFragment_ViewBinding implements Unbinder {
  private DashboardFragment target;

  @UiThread
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    // The target is kept so unbind can clear exactly the fields set here.
    this.target = target;

    target.upcoming = Utils.findRequiredViewAsType(source, R.id.upcoming, "field 'upcoming'", TextView.class);
    target.delivery = Utils.findRequiredViewAsType(source, R.id.delivery, "field 'delivery'", TextView.class);
    target.settle = Utils.findRequiredViewAsType(source, R.id.settle, "field 'settle'", TextView.class);
    target.paid = Utils.findRequiredViewAsType(source, R.id.paid, "field 'paid'", TextView.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'lineChart'", LineChart.class);
    target.sliderView = Utils.findRequiredViewAsType(source, R.id.slider, "field 'sliderView'", SliderView.class);
    target.spin_year = Utils.findRequiredViewAsType(source, R.id.spin_year, "field 'spin_year'", Spinner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardFragment target = this.target;
    // A second unbind throws, because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.upcoming = null;
    target.delivery = null;
    target.settle = null;
    target.paid = null;
    target.lineChart = null;
    target.sliderView = null;
    target.spin_year = null;
  }
}
