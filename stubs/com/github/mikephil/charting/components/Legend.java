// Stand-in for MPAndroidChart's Legend (com.github.PhilJay:MPAndroidChart): the chart's data set labels.
package com.github.mikephil.charting.components;

/** The legend: one coloured mark and label per data set, drawn under the chart while enabled. */
public class Legend extends ComponentBase {
}
