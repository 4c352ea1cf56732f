/*
 * Touch gestures become stroke paths that onDraw replays in order. On each press, onTouchEvent
 * appends a new path and its paint at the same index. It extends the newest path while the finger
 * moves and closes it on release. lastX and lastY carry the previous touch point from one event to
 * the next.
 */
package app.brush;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * A transparent drawing surface over the collage: every touch stroke is recorded as a path with
 * the colour and size its brush had when the stroke began, and all strokes are drawn in order.
 * With no brush set, touches pass through.
 */
public class BrushPanel extends View {

    public Brush brush;
    /**
     * The paths list and the paints list run in parallel: index i in each belongs to the same
     * stroke, and onDraw pairs them by index, so both must always grow together.
     */
    public final ArrayList<Path> paths = new ArrayList<>();
    public final ArrayList<Paint> paints = new ArrayList<>();
    /**
     * Null between strokes; MOVE and UP check it, so a gesture whose press was never handled adds
     * nothing.
     */
    public Path currentPath;
    public float lastX;
    public float lastY;

    public BrushPanel(Context context) {
        super(context);
    }

    public BrushPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (brush == null) {
            // Returning false leaves the event unconsumed, so views beneath can receive it.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(brush.brushColor);
                paint.setStrokeWidth(brush.brushSize);
                currentPath = new Path();
                currentPath.moveTo(x, y);
                // A tap leaves a dot.
                currentPath.lineTo(x + 0.1f, y);
                paths.add(currentPath);
                paints.add(paint);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    // The previous point is the control point and the midpoint is the end, which
                    // smooths the line; from last (10,10) to (20,30), the curve ends at (15,20),
                    // bent toward (10,10).
                    currentPath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                currentPath = null;
                break;
            default:
                break;
        }
        // Kept after every handled event, so the next move's control point is this one.
        lastX = x;
        lastY = y;
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
