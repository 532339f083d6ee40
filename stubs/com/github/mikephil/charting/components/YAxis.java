// Stand-in for MPAndroidChart's YAxis (com.github.PhilJay:MPAndroidChart): a vertical axis with head room above and below the data.
package com.github.mikephil.charting.components;

/** A vertical axis; the spaces are percentages of the data range added above the top and below the bottom value. */
public class YAxis extends AxisBase {

    private float spaceTop = 10f;
    private float spaceBottom = 10f;

    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public float getSpaceTop() {
        return spaceTop;
    }

    public void setSpaceBottom(float percent) {
        spaceBottom = percent;
    }

    public float getSpaceBottom() {
        return spaceBottom;
    }
}
