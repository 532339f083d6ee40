/*
 * Lets the user draw a freehand stroke with a finger and read it back. Touch events feed
 * touchStart, touchMove and touchUp, which extend one shared Path in view coordinates. Each
 * handled event invalidates the view, so onDraw then strokes that path with the black 9-pixel
 * paint. clear empties the path, isEmpty reports whether it holds anything, and captureView
 * renders a view into a new bitmap the size of that view.
 */
package com.lanrero.com.afmdriver.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CanvasView extends View {

    public Context context;

    private Paint paint;
    private Path path;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;

    private float lastX;
    private float lastY;

    /**
     * Minimum movement in pixels along either axis before a move extends the path. Smaller moves
     * are dropped and lastX/lastY stay put, so a slow drag builds up until it crosses this value.
     */
    private static final float TOUCH_TOLERANCE = 5;
    public int i=0;
    public int j=0;



    public CanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        path = new Path();

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(9f);
    }
    @Override
    public void onSizeChanged(int width, int height, int oldWidth,
                                 int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
    }
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawPath(path, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float newX = event.getX();
        float newY = event.getY();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStart(newX, newY);
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(newX, newY);
                break;
            case MotionEvent.ACTION_UP:
                touchUp();
                break;
            default:
                return true;
        }

        invalidate();
        return true;
    }


    private void touchStart(float newX, float newY) {
        path.moveTo(newX, newY);
        lastX = newX;
        lastY = newY;
    }


    private void touchMove(float newX, float newY) {
        float dx = Math.abs(newX - lastX);
        float dy = Math.abs(newY - lastY);

        if (dx >= TOUCH_TOLERANCE || dy >= TOUCH_TOLERANCE) {
            // The last accepted point is the control point and the midpoint to the new point is
            // the end, which smooths the stroke. From (10,10) to (20,14), dx is 10, so the curve
            // ends at (15,12).
            path.quadTo(lastX, lastY, (newX + lastX) / 2, (newY + lastY) / 2);

            lastX = newX;
            lastY = newY;
        }
    }

    private void touchUp() {
        // Ends the stroke at the last accepted point, not at the release position.
        path.lineTo(lastX, lastY);
    }

    public void clear() {
        path.reset();
        invalidate();
    }




    public Bitmap captureView(CanvasView view) {
        Bitmap b = Bitmap.
                createBitmap(view.getWidth(), view.getHeight(),
                        Bitmap.Config.ARGB_8888);

        Canvas c = new Canvas(b);

        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(c);

        return b;
    }


    public boolean isEmpty() {
        if (path.isEmpty()==true){
            return true;
        }
        return false;
    }
}
