package com.pribelix.app.fabtransitionlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import b.k.t.j0;

import com.google.android.material.snackbar.Snackbar;

import d.c.a.a.c_2;

import java.util.List;

public class FooterBehavior extends CoordinatorLayout.Behavior<c_2> {
    private static final boolean enabled = true;
    private float lastTranslation;
    private ValueAnimator animator;

    public FooterBehavior() {
        super();
    }

    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private float computeTranslation(CoordinatorLayout parent, c_2 child) {
        float minOffset = 0;

        List<View> dependencies = parent.w(child);
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);

            if (view instanceof Snackbar.SnackbarLayout && parent.k(child, view)) {
                // The offset is negative or zero: a Snackbar of height 120 with translation 0
                // gives -120, lifting the footer by its full height.
                minOffset = Math.min(minOffset, j0.y0(view) - view.getHeight());
            }
        }

        return minOffset;
    }

    private void updateTranslation(CoordinatorLayout parent, final c_2 child) {
        float translation = computeTranslation(parent, child);
        // Skipping an unchanged offset avoids cancelling a running animation and restarting it on
        // every Snackbar layout pass.
        if (lastTranslation == translation) return;

        float currentTranslation = j0.y0(child);
        // A running animation is cancelled first, so a new target never races an old one for the
        // translation.
        if (animator != null && animator.isRunning()) animator.cancel();

        // Only a visible footer with a jump larger than two thirds of its height is animated;
        // smaller changes, or any change while hidden, are applied at once.
        if (child.isShown() && Math.abs(currentTranslation - translation) > child.getHeight() * 0.667f) {
            // created on first use; applies each animated value as the footer's translation
            if (animator == null) {
                animator = new ValueAnimator();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        j0.t2(child, (Float) animation.getAnimatedValue());
                    }
                });
            }
            // Animating from the current translation means an interrupted slide continues from
            // where it stopped, not from the last target.
            animator.setFloatValues(currentTranslation, translation);
            animator.start();
        } else {
            j0.t2(child, translation);
        }

        // The target, not the animated value, is recorded, so the next call compares against where
        // the footer is heading.
        lastTranslation = translation;
    }

    @Override
    public boolean f(CoordinatorLayout parent, c_2 child, View dependency) {
        return enabled && dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean i(CoordinatorLayout parent, c_2 child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            updateTranslation(parent, child);
        }

        // Returning false reports that the child's size and position were not changed, only its
        // translation.
        return false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, c_2 child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Any non-zero vertical scroll, in either direction, triggers the child's d() call.
        if (dyConsumed > 0 || dyConsumed < 0)
            child.d();
    }

    @Override
    public boolean A(CoordinatorLayout coordinatorLayout, c_2 child, View directTargetChild, View target, int nestedScrollAxes) {
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.A(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
