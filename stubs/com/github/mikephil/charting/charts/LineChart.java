// Stand-in for MPAndroidChart's LineChart (com.github.PhilJay:MPAndroidChart): draws data sets as lines with axes on a Canvas.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.util.List;

/**
 * A line chart: the left axis, the x axis with its labels, and each data set as a polyline inside
 * the plot area left by the view port offsets. Touch can pan and pinch-zoom horizontally; an
 * x animation reveals the lines from left to right.
 */
public class LineChart extends View {

    /**
     * Each data set takes its colour from this fixed palette by its index, whereas the library
     * draws every set in that set's own colours, which default to one shared colour.
     */
    private static final int[] COLORS = {0xFF1565C0, 0xFFFF8F00, 0xFF2E7D32, 0xFFC62828};

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ScaleGestureDetector scaleDetector;
    private final float density;

    private LineData data;
    private float offsetLeft, offsetTop, offsetRight, offsetBottom;
    private boolean customOffsets;
    private boolean touchEnabled = true, dragEnabled = true, scaleEnabled = true, pinchZoom = false;
    private float phaseX = 1f;
    private float zoomX = 1f, transX = 0f, lastTouchX;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10f * density);
        gridPaint.setColor(Color.LTGRAY);
        gridPaint.setStrokeWidth(density);
        linePaint.setStyle(Paint.Style.STROKE);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomX = Math.max(1f, Math.min(10f, zoomX * detector.getScaleFactor()));
                clampTranslation();
                invalidate();
                return true;
            }
        });
        // The right axis starts disabled here, and onDraw never draws it even if enabled, while
        // the library shows a right axis by default.
        axisRight.setEnabled(false);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public Description getDescription() {
        return description;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    /** Fixed distances, in dp, between the view's edges and the plot area. */
    public void setViewPortOffsets(float left, float top, float right, float bottom) {
        customOffsets = true;
        offsetLeft = left * density;
        offsetTop = top * density;
        offsetRight = right * density;
        offsetBottom = bottom * density;
        invalidate();
    }

    /** Reveals the lines from left to right over the given time, following the easing curve. */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseX = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseX = 0f;
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || data == null) {
            return false;
        }
        // Scaling runs only while pinch zoom is on, and it changes only the x scale, from 1x to
        // 10x. With pinch zoom off, the library still scales each axis on its own. The library
        // also zooms on double tap and highlights values on tap, which this stub does not do.
        if (scaleEnabled && pinchZoom) {
            scaleDetector.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastTouchX = event.getX();
            getParent().requestDisallowInterceptTouchEvent(zoomX > 1f);
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && dragEnabled
                && event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
            transX += event.getX() - lastTouchX;
            lastTouchX = event.getX();
            clampTranslation();
            invalidate();
        }
        return true;
    }

    private void clampTranslation() {
        float plotWidth = getWidth() - left() - right();
        transX = Math.min(0f, Math.max(transX, -(plotWidth * zoomX - plotWidth)));
    }

    private float left() {
        return customOffsets ? offsetLeft : 40f * density;
    }

    private float right() {
        return customOffsets ? offsetRight : 15f * density;
    }

    private float top() {
        return customOffsets ? offsetTop : 15f * density;
    }

    private float bottom() {
        return customOffsets ? offsetBottom : 30f * density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float l = left(), t = top(), r = getWidth() - right(), b = getHeight() - bottom();
        if (data == null || data.getEntryCount() == 0 || r <= l || b <= t) {
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }

        // y range with the axis' head room; a fixed minimum wins over the bottom space
        float yMin = data.getYMin(), yMax = data.getYMax();
        float range = Math.max(yMax - yMin, 1f);
        float bottomValue = axisLeft.isAxisMinCustom() ? axisLeft.getAxisMinimum() : yMin - range * axisLeft.getSpaceBottom() / 100f;
        float topValue = yMax + range * axisLeft.getSpaceTop() / 100f;
        if (topValue <= bottomValue) {
            topValue = bottomValue + 1f;
        }
        float xMin = data.getXMin(), xMax = data.getXMax();
        float xRange = Math.max(xMax - xMin, 1f);
        float plotWidth = (r - l) * zoomX;

        // y labels and grid, about five steps, never finer than the granularity
        float step = niceStep((topValue - bottomValue) / 5f);
        if (axisLeft.isGranularityEnabled()) {
            step = Math.max(step, axisLeft.getGranularity());
        }
        textPaint.setTextAlign(Paint.Align.RIGHT);
        for (float v = (float) Math.ceil(bottomValue / step) * step; v <= topValue; v += step) {
            float y = b - (v - bottomValue) / (topValue - bottomValue) * (b - t);
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                canvas.drawLine(l, y, r, y, gridPaint);
            }
            if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
                canvas.drawText(axisLeft.getFormattedLabel(v), l - 4f * density, y + textPaint.getTextSize() / 3f, textPaint);
            }
        }
        if (axisLeft.isEnabled()) {
            canvas.drawLine(l, t, l, b, gridPaint);
        }

        // x axis line, grid and labels at every granularity step
        float xStep = xAxis.isGranularityEnabled() ? Math.max(xAxis.getGranularity(), 1e-3f) : niceStep(xRange / 6f);
        float axisY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? b : t;
        if (xAxis.isEnabled()) {
            canvas.drawLine(l, axisY, r, axisY, gridPaint);
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.save();
            canvas.clipRect(l - 20f * density, 0, r + 20f * density, getHeight());
            for (float v = xMin; v <= xMax + 1e-3f; v += xStep) {
                float x = l + transX + (v - xMin) / xRange * plotWidth
                        + (xAxis.isCenterAxisLabelsEnabled() ? xStep / xRange * plotWidth / 2f : 0f);
                if (x < l - 1f || x > r + 1f) {
                    continue;
                }
                if (xAxis.isDrawGridLinesEnabled()) {
                    canvas.drawLine(x, t, x, b, gridPaint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    float labelY = axisY == b ? b + textPaint.getTextSize() + 4f * density : t - 4f * density;
                    canvas.drawText(xAxis.getFormattedLabel(v), x, labelY, textPaint);
                }
            }
            canvas.restore();
        }

        // the lines, revealed up to the animation phase
        canvas.save();
        canvas.clipRect(l, t - 6f * density, l + (r - l) * phaseX, b + 6f * density);
        List<LineDataSet> sets = data.getDataSets();
        for (int s = 0; s < sets.size(); s++) {
            LineDataSet set = sets.get(s);
            int color = COLORS[s % COLORS.length];
            linePaint.setColor(color);
            linePaint.setStrokeWidth(set.getLineWidth() * density);
            Path path = new Path();
            List<Entry> entries = set.getEntries();
            float prevX = 0f, prevY = 0f;
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = l + transX + (e.getX() - xMin) / xRange * plotWidth;
                float y = b - (e.getY() - bottomValue) / (topValue - bottomValue) * (b - t);
                if (i == 0) {
                    path.moveTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.STEPPED) {
                    path.lineTo(x, prevY);
                    path.lineTo(x, y);
                } else if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                    float mid = (prevX + x) / 2f;
                    // Smoothed segments put both control points at the horizontal midpoint of two
                    // points. The library instead shapes the curve from the neighbouring points
                    // and a cubic intensity.
                    path.cubicTo(mid, prevY, mid, y, x, y);
                } else {
                    path.lineTo(x, y);
                }
                prevX = x;
                prevY = y;
            }
            canvas.drawPath(path, linePaint);
            Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
            fill.setColor(color);
            Paint values = new Paint(textPaint);
            values.setTextAlign(Paint.Align.CENTER);
            values.setTextSize(set.getValueTextSize() * density);
            for (Entry e : entries) {
                float x = l + transX + (e.getX() - xMin) / xRange * plotWidth;
                float y = b - (e.getY() - bottomValue) / (topValue - bottomValue) * (b - t);
                if (set.isDrawCirclesEnabled()) {
                    canvas.drawCircle(x, y, 3f * density, fill);
                }
                if (set.isDrawValuesEnabled()) {
                    float v = e.getY();
                    canvas.drawText(v == (long) v ? String.valueOf((long) v) : String.valueOf(v), x, y - 5f * density, values);
                }
            }
        }
        canvas.restore();

        // legend under the plot, description in the bottom right corner
        textPaint.setTextAlign(Paint.Align.LEFT);
        if (legend.isEnabled()) {
            float x = l;
            for (int s = 0; s < sets.size(); s++) {
                Paint mark = new Paint();
                mark.setColor(COLORS[s % COLORS.length]);
                canvas.drawRect(x, getHeight() - 10f * density, x + 8f * density, getHeight() - 2f * density, mark);
                String label = sets.get(s).getLabel() == null ? "" : sets.get(s).getLabel();
                canvas.drawText(label, x + 11f * density, getHeight() - 2f * density, textPaint);
                x += 20f * density + textPaint.measureText(label);
            }
        }
        if (description.isEnabled() && description.getText() != null) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 4f * density, getHeight() - 4f * density, textPaint);
        }
    }

    /** The nearest of 1, 2, 5 times a power of ten at or above the raw step. */
    private static float niceStep(float raw) {
        if (raw <= 0f) {
            return 1f;
        }
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double fraction = raw / magnitude;
        double nice = fraction <= 1 ? 1 : fraction <= 2 ? 2 : fraction <= 5 ? 5 : 10;
        return (float) (nice * magnitude);
    }
}
