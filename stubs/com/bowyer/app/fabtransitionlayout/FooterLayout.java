package com.bowyer.app.fabtransitionlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for the FABTransitionLayout library's footer (not on Maven Central): a FrameLayout whose
 * contractFab() hides the footer, as the library does once the footer has shrunk back into its FAB.
 */
public class FooterLayout extends FrameLayout {

    public FooterLayout(Context context) {
        super(context);
    }

    public FooterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void contractFab() {
        // Hides at once here, while the library animates the footer shrinking back into its FAB.
        setVisibility(INVISIBLE);
    }
}
