// Stand-in for AutoImageSlider's SliderView (com.github.smarteist:autoimageslider): pages through an adapter's views and auto-cycles.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A swipeable pager over a {@link SliderViewAdapter}'s pages that, when auto-cycling, moves to the
 * next page every few seconds, to the right and from the last page back to the first (direction 0,
 * the one the app sets).
 */
public class SliderView extends FrameLayout {

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private SliderViewAdapter<?> sliderAdapter;
    private int scrollTimeInSec = 2;
    private boolean autoCycle;
    private boolean cycling;

    private final Runnable cycleStep = new Runnable() {
        @Override
        public void run() {
            if (!cycling) {
                return;
            }
            int count = sliderAdapter == null ? 0 : sliderAdapter.getCount();
            if (count > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, scrollTimeInSec * 1000L);
        }
    };

    public SliderView(Context context) {
        this(context, null);
    }

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        // Only a bare pager is added, so no page indicator is drawn, unlike the library, which
        // shows one by default.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setSliderAdapter(final SliderViewAdapter<?> adapter) {
        sliderAdapter = adapter;
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return adapter.getCount();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            @SuppressWarnings({"unchecked", "rawtypes"})
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(container);
                ((SliderViewAdapter) adapter).onBindViewHolder(holder, position);
                container.addView(holder.itemView);
                return holder.itemView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    public void setScrollTimeInSec(int seconds) {
        scrollTimeInSec = seconds;
    }

    /** Only direction 0, to the right, is cycled. */
    public void setAutoCycleDirection(int direction) {
    }

    public void setAutoCycle(boolean autoCycle) {
        this.autoCycle = autoCycle;
        if (!autoCycle) {
            stopCycling();
        }
    }

    public void startAutoCycle() {
        stopCycling();
        cycling = true;
        handler.postDelayed(cycleStep, scrollTimeInSec * 1000L);
    }

    private void stopCycling() {
        cycling = false;
        handler.removeCallbacks(cycleStep);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoCycle && !cycling) {
            startAutoCycle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopCycling();
        super.onDetachedFromWindow();
    }
}
