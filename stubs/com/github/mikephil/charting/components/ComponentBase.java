// Stand-in for MPAndroidChart's ComponentBase (com.github.PhilJay:MPAndroidChart): a part of a chart that can be switched off.
package com.github.mikephil.charting.components;

/** A chart part (axis, legend, description) that is drawn only while enabled. */
public abstract class ComponentBase {

    protected boolean mEnabled = true;

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
}
