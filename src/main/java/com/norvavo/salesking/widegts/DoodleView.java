/*
 * Provides a finger drawing surface that follows several touch pointers at once. Each pointer id
 * owns a live Path and its last recorded Point, and touches start, extend and finish these paths.
 * A finished stroke is drawn into an off-screen white bitmap and its path is reset. onDraw paints
 * the bitmap and then every live path with the shared line paint. saveImage encodes only the
 * bitmap, so a stroke still in progress is left out.
 */
package com.norvavo.salesking.widegts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.util.HashMap;

public class DoodleView extends View {
    /**
     * Minimum movement in pixels on either axis before a move extends a path; smaller moves are
     * skipped without updating the last point, so they add up over later events.
     */
    private static final float TOUCH_TOLERANCE = 10.0F;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Paint paintScreen;
    private Paint paintLine;
    /**
     * Keyed by pointer id; entries stay after the pointer lifts and are reused with a reset path
     * when that id touches down again, and only clear() removes them.
     */
    private HashMap<Integer, Path> pathMap;
    private HashMap<Integer, Point> previousPointMap;

    private Context context;

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        paintScreen = new Paint();

        paintLine = new Paint();
        paintLine.setAntiAlias(true);
        paintLine.setColor(Color.BLACK);
        paintLine.setStyle(Paint.Style.STROKE);
        paintLine.setStrokeWidth(5);
        paintLine.setStrokeCap(Paint.Cap.ROUND);

        pathMap = new HashMap<>();
        previousPointMap = new HashMap<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bitmap is recreated and erased to white on every size change, so strokes already
        // drawn into it are lost. RGB_565 has no alpha channel.
        bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.RGB_565);
        bitmapCanvas = new Canvas(bitmap);
        bitmap.eraseColor(Color.WHITE);
    }

    public void clear() {
        pathMap.clear();
        previousPointMap.clear();
        bitmap.eraseColor(Color.WHITE);
        invalidate();
    }

    public int getDrawingColor() {
        return paintLine.getColor();
    }

    /**
     * paintLine is shared by all live paths, so a new color or width also restyles strokes in
     * progress on the next redraw, while strokes already in the bitmap keep their look.
     */
    public void setDrawingColor(int color) {
        paintLine.setColor(color);
    }

    public int getLineWidth() {
        // Truncates the float width, so 5.7 comes back as 5.
        return (int) paintLine.getStrokeWidth();
    }

    public void setLineWidth(int width) {
        paintLine.setStrokeWidth(width);
    }

    //draw the content
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(bitmap, 0, 0, paintScreen);
        for (int key : pathMap.keySet()) {
            canvas.drawPath(pathMap.get(key), paintLine);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int actionIndex = event.getActionIndex();

        // The action index picks the pointer that went down or up; any other action, such as a
        // move, falls through to touchMoved, which scans every pointer.
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_DOWN) {
            touchStarted(event.getX(actionIndex), event.getY(actionIndex), event.getPointerId(actionIndex));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            touchEnd(event.getPointerId(actionIndex));
        } else {
            touchMoved(event);
        }
        invalidate();
        return true;
    }

    private void touchEnd(int i) {
        Path path = pathMap.get(i);
        // Drawing into the bitmap makes the stroke permanent before reset empties the path for
        // reuse.
        bitmapCanvas.drawPath(path, paintLine);
        path.reset();
    }

    private void touchMoved(MotionEvent event) {
        for (int i=0; i<event.getPointerCount(); i++) {
            int pointId = event.getPointerId(i);
            int pointIndex = event.findPointerIndex(pointId);
            if (pathMap.containsKey(pointId)) {
                float newX = event.getX(pointIndex);
                float newY = event.getY(pointIndex);
                Path path = pathMap.get(pointId);
                Point point = previousPointMap.get(pointId);
                float deltaX = Math.abs(newX - point.x);
                float deltaY = Math.abs(newY - point.y);
                if (deltaX >= TOUCH_TOLERANCE || deltaY >= TOUCH_TOLERANCE) {
                    // Curves to the midpoint of the old and new positions with the old point as
                    // control. For example, from (100,100) a move to (105,112) passes on y (12 ≥
                    // 10), the segment ends at (102.5,106) and the stored point becomes (105,112).
                    path.quadTo(point.x, point.y, (newX + point.x) / 2, (newY + point.y) / 2);
                    // Stored coordinates are truncated to int, so later deltas are measured from
                    // the truncated point.
                    point.x = (int) newX;
                    point.y = (int) newY;
                }
            }
        }
    }

    private void touchStarted(float x, float y, int lineId) {
        Path path;
        Point point;
        if (pathMap.containsKey(lineId)) {
            path = pathMap.get(lineId);
            path.reset();
            point = previousPointMap.get(lineId);
        } else {
            path = new Path();
            pathMap.put(lineId, path);
            point = new Point();
            previousPointMap.put(lineId, point);
        }
        path.moveTo(x, y);
        point.x = (int) x;
        point.y = (int) y;
    }

    //save the doodle image
    public Intent saveImage() {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 50 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 50, bos);
        byte[] bytes = bos.toByteArray();
        Intent intent = new Intent();
        intent.putExtra("image", bytes);
        return intent;
    }
}
