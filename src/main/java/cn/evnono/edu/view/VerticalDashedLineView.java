/*
 * Draws a single vertical dashed line down the horizontal centre of the view. Each constructor
 * builds the paint once. The stroke width, dash length and gap length are all 1dp converted with
 * the display density, and the colour comes from a colour resource.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import cn.evnono.edu.R;

/**
 * 垂直虚线
 */
public class VerticalDashedLineView extends View {

    public Paint linePaint;

    // 将 dp 转换为 px
    public final float dpToPx(float dp) {
        // On a screen with density 3.0, 1dp becomes 3px.
        return dp * getResources().getDisplayMetrics().density;
    }

    public VerticalDashedLineView(Context context) {
        super(context);
        initPaint();
    }

    public VerticalDashedLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public VerticalDashedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        linePaint = new Paint();
        linePaint.setColor(getContext().getResources().getColor(R.color.dashed)); // 虚线颜色
        linePaint.setStrokeWidth(dpToPx(1)); // 虚线宽度，单位px
        linePaint.setStyle(Paint.Style.STROKE); // 空心
        // The intervals alternate on and off, so a 1dp dash is followed by a 1dp gap, starting at
        // phase 0.
        linePaint.setPathEffect(new DashPathEffect(new float[]{dpToPx(1), dpToPx(1)}, 0)); // 虚线效果
        linePaint.setAntiAlias(true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Dividing by 2f keeps the half pixel for odd widths: width 5 gives 2.5.
        float centerX = getWidth() / 2f; // 计算水平方向的中心
        canvas.drawLine(centerX, 0, centerX, getHeight(), linePaint);
    }
}
