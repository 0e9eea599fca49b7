/*
 * Draws the scanner overlay and stores decoder points; addPossibleResult may run on another
 * thread, so the point list is guarded by its own lock both there and in onDraw. Each onDraw
 * recomputes the frame from the view size, advances the line, and schedules the next redraw of the
 * frame area after 80 ms, so the view keeps animating for as long as it is drawn.
 */
package cn.evnono.edu.activity.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Scanner overlay: dims everything outside a centred square frame, draws its corners and a
 * sweeping line, and shows the candidate points the decoder reports.
 */
public class ViewfinderView extends View {

    public static final int MAX_POINTS = 20;

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Rect frame = new Rect();
    public final List<ResultPoint> possiblePoints = new ArrayList<>();
    public int laserOffset;

    public ViewfinderView(Context context) {
        this(context, null);
    }

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Converts dp to pixels for the current display density, truncating; at density 3, dp(16) is
     * 48.
     */
    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Keeps the latest MAX_POINTS points, in frame coordinates; called from the decoder thread.
     */
    public void addPossibleResult(ResultPoint point) {
        synchronized (possiblePoints) {
            possiblePoints.add(point);
            if (possiblePoints.size() > MAX_POINTS) {
                // Dropping index 0 discards the oldest point, so the list keeps the most recent
                // MAX_POINTS.
                possiblePoints.remove(0);
            }
        }
        // postInvalidate rather than invalidate, since this may run off the UI thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The frame is a centred square three fifths of the shorter side: on 1080 by 1920 it is
        // 648 wide, at left 216 and top 636.
        int side = Math.min(width, height) * 3 / 5;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        frame.set(left, top, left + side, top + side);

        // Mask outside the frame.
        paint.setStyle(Paint.Style.FILL);
        // The four rectangles cover the strips above, left of, right of and below the frame,
        // leaving the frame itself clear.
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        // Corners.
        int corner = dp(16);
        int thick = dp(3);
        paint.setColor(0xFF40B24D);
        // Each corner is two bars, corner long and thick wide, one horizontal and one vertical,
        // all inside the frame.
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // Sweeping line.
        if (side > 0) {
            // The line moves dp(4) each draw and wraps to the top; at density 3 and side 648 it
            // steps 12 pixels and wraps every 54 draws. The side > 0 check keeps the modulo from
            // dividing by zero before the view has a size.
            laserOffset = (laserOffset + dp(4)) % side;
            canvas.drawRect(frame.left + thick, frame.top + laserOffset, frame.right - thick, frame.top + laserOffset + dp(2), paint);
        }

        // Candidate points.
        paint.setColor(0xC0FFB600);
        synchronized (possiblePoints) {
            for (ResultPoint point : possiblePoints) {
                // Points are taken as offsets from the frame's top-left corner.
                canvas.drawCircle(frame.left + point.getX(), frame.top + point.getY(), dp(3), paint);
            }
        }
        // Only the frame area is redrawn; the mask outside it does not change between draws.
        postInvalidateDelayed(80, frame.left, frame.top, frame.right, frame.bottom);
    }
}
