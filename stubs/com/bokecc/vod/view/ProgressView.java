// Stand-in for the bokecc VOD demo module (not served): a clip progress bar with a minimum-length mark.
package com.bokecc.vod.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws the clip's progress against the maximum duration and marks the minimum time.
 */
public class ProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxDuration = 1;
    private int minTime;
    private ProgressObject data;

    public ProgressView(Context context) {
        super(context);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxDuration(int maxDuration) {
        this.maxDuration = Math.max(1, maxDuration);
        invalidate();
    }

    public void setMinTime(int minTime) {
        this.minTime = minTime;
        invalidate();
    }

    public void setData(ProgressObject data) {
        this.data = data;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        paint.setColor(0x33FFFFFF);
        canvas.drawRect(0, 0, width, height, paint);
        if (data != null) {
            paint.setColor(Color.rgb(0x53, 0x7B, 0xFE));
            float done = Math.min(1f, data.progressMs / (float) maxDuration);
            canvas.drawRect(0, 0, width * done, height, paint);
        }
        paint.setColor(Color.WHITE);
        float mark = width * Math.min(1f, minTime / (float) maxDuration);
        canvas.drawRect(mark, 0, mark + Math.max(1, height / 2f), height, paint);
    }
}
