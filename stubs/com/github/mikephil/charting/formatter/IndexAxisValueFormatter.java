// Stand-in for MPAndroidChart's IndexAxisValueFormatter (com.github.PhilJay:MPAndroidChart): labels axis positions 0, 1, 2... from a list.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Labels the axis value i (rounded) with the i-th text of a list; other values get no label. */
public class IndexAxisValueFormatter extends ValueFormatter {

    private final List<String> values;

    public IndexAxisValueFormatter(Collection<String> values) {
        this.values = new ArrayList<>(values);
    }

    @Override
    public String getFormattedValue(float value) {
        int index = Math.round(value);
        // Only values within 0.01 of a whole number get a label; MPAndroidChart needs rounding and
        // truncation to agree.
        if (index < 0 || index >= values.size() || Math.abs(value - index) > 0.01f) {
            return "";
        }
        return values.get(index);
    }
}
