// Stand-in for MPAndroidChart's Description (com.github.PhilJay:MPAndroidChart): a text drawn in the chart's corner.
package com.github.mikephil.charting.components;

/** A short text drawn at the bottom right of the chart. */
public class Description extends ComponentBase {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
