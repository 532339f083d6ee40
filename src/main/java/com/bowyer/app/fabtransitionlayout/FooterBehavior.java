/*
 * Moves a FooterLayout up so that an overlapping Snackbar does not cover it, and calls its
 * contractFab() on vertical nested scrolling. layoutDependsOn registers snackbars as dependencies.
 * Each snackbar change goes through computeTranslation for the needed offset, and
 * updateTranslation applies it directly or through one reused ValueAnimator. lastTranslation keeps
 * the last target, so repeated events with the same offset do nothing.
 */
package com.bowyer.app.fabtransitionlayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class FooterBehavior extends CoordinatorLayout.Behavior<FooterLayout> {
    private static final boolean enabled = true;
    private float lastTranslation;
    private ValueAnimator animator;

    public FooterBehavior() {
        super();
    }

    public FooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns the most negative offset among overlapping snackbars, or 0 if none overlaps.
     * Example: a 120px snackbar at translationY 0 gives -120, and at 80 while sliding in it gives
     * -40.
     */
    private float computeTranslation(CoordinatorLayout parent, FooterLayout child) {
        float minOffset = 0;

        List<View> dependencies = parent.getDependencies(child);
        for (int i = 0, z = dependencies.size(); i < z; i++) {
            View view = dependencies.get(i);

            if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(child, view)) {
                minOffset = Math.min(minOffset, view.getTranslationY() - view.getHeight());
            }
        }

        return minOffset;
    }

    private void updateTranslation(CoordinatorLayout parent, final FooterLayout child) {
        float translation = computeTranslation(parent, child);
        if (lastTranslation == translation) return;

        float currentTranslation = child.getTranslationY();
        // Cancels any running animation so two animations never drive the footer at the same time.
        if (animator != null && animator.isRunning()) animator.cancel();

        // Animates only when the footer is visible and the jump exceeds two-thirds of its height.
        // A 90px footer moving from 0 to -120 animates, while a 30px change is set at once.
        if (child.isShown() && Math.abs(currentTranslation - translation) > child.getHeight() * 0.667f) {
            // created on first use; applies each animated value as the footer's translation
            if (animator == null) {
                animator = new ValueAnimator();
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        child.setTranslationY((Float) animation.getAnimatedValue());
                    }
                });
            }
            animator.setFloatValues(currentTranslation, translation);
            animator.start();
        } else {
            child.setTranslationY(translation);
        }

        // Records the target even when an animation is still running toward it.
        lastTranslation = translation;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, FooterLayout child, View dependency) {
        return enabled && dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FooterLayout child, View dependency) {
        if (dependency instanceof Snackbar.SnackbarLayout) {
            updateTranslation(parent, child);
        }

        return false;
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, FooterLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

        // Any non-zero vertical scroll, in either direction, triggers the child's contractFab() call.
        if (dyConsumed > 0 || dyConsumed < 0)
            child.contractFab();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, FooterLayout child, View directTargetChild, View target, int nestedScrollAxes) {
        // Starts only for exactly vertical scroll axes, and otherwise defers to the base behavior.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
    }
}
