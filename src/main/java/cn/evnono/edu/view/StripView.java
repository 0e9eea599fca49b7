/*
 * Draws a vertical bar in three layers: evenly spaced horizontal divider lines, a background bar
 * of stripWidth centred in the padded width, and a gradient progress bar. The progress bar rises
 * from the bottom padding edge to contentPercent of the padded height and has a rounded top.
 * Styling is read once from styleable attributes in the constructor. The gradient shader depends
 * on height and percentage, so onSizeChanged and setContentPercent rebuild it. onDraw paints
 * dashes, then background, then progress, so each layer covers the one before.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorRes;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import cn.evnono.edu.R;

/**
 * <p>带渐变进度和水平刻度线的竖条视图</p>
 */
public class StripView extends View {
    /**
     * 百分比
     */
    public float contentPercent;
    /**
     * 大背景
     */
    public int stripColor;
    /**
     * 悬浮背景
     */
    public int altColor;
    /**
     * 普通画笔
     */
    public Paint stripPaint;
    /**
     * 渐变色画笔
     */
    public Paint gradientPaint;
    /**
     * 刻度线画笔
     */
    public Paint dashPaint;
    /**
     * 开始颜色
     */
    public int startColor;
    /**
     * 结束颜色
     */
    public int endColor;
    /**
     * 圆角半径
     */
    public float cornerRadius;

    /**
     * 每条宽度
     */
    public float stripWidth;

    public Context context;

    public TypedArray attributes;

    /**
     * Number of divider lines; with 0 the loop in drawHorizontalDashes never runs, so nothing is
     * drawn and no division by zero occurs.
     */
    public int stripCount;

    public StripView(Context context) {
        this(context, null);
    }


    public StripView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StripView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before the paints are created; resolveColor only needs the context
        // already set by super.
        readAttributes(context, attrs);
        this.context = context;
        stripPaint = new Paint();
        stripPaint.setAntiAlias(true);
        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setColor(resolveColor(R.color.divider));
        dashPaint.setStrokeWidth(10);
    }



    /**
     * 绘制底色竖条
     */
    public final void drawStrip(Canvas canvas) {
        stripPaint.setColor(stripColor);
        final int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingBottom = getPaddingBottom();
        final float usefulWidth = getUsefulWidth();

        float rectBottom = height - paddingBottom;

        // Centres the bar: measured width 100 with padding 10 on each side gives usefulWidth 80,
        // so stripWidth 40 puts the left edge at (80 - 40) / 2 + 10 = 30 and the right edge at 70.
        float rectLeft = (usefulWidth - stripWidth) / 2 + paddingLeft;
        float rectTop = paddingTop;
        float rectRight = rectLeft + stripWidth;

        canvas.drawRect(rectLeft, rectTop, rectRight, rectBottom, stripPaint);

    }

    /**
     * 绘制渐变进度条，顶部为圆角
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public final void drawRoundedStrip(Canvas canvas) {
        // A zero or negative percentage leaves only the background bar visible.
        if (contentPercent <= 0) {
            return;
        }
        int height = getHeight();
        final int paddingLeft = getPaddingLeft();
        final int paddingBottom = getPaddingBottom();


        float rectBottom = height - paddingBottom;
        float contentHeight = getContentHeight();
        // Measured height 500, no padding and percent 0.8 give a content height of 400, so the
        // bar's top sits at y = 100.
        float rectTop = rectBottom - contentHeight;

        final float usefulWidth = getUsefulWidth();
        float rectLeft = (usefulWidth - stripWidth) / 2 + paddingLeft;
        float rectRight = rectLeft + stripWidth;


        // The square body starts 20px below the top and the 40px rounded cap overlaps it, so the
        // cap's lower rounded corners are covered and only the top looks rounded.
        canvas.drawRect(rectLeft, rectTop + 20, rectRight, rectBottom, gradientPaint);

        RectF rectF = new RectF(
                rectLeft,
                rectTop,
                rectRight,
                rectTop + 40);

        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, gradientPaint);

    }

    public final void drawHorizontalDashes(Canvas canvas) {
        for (int i = 0; i < stripCount; i++) {
            // The integer division happens first: height 500 with 3 strips gives 166, so lines
            // fall at y = 0, 166 and 332, and the one at y = 0 is half outside the view.
            int y = getHeight() / stripCount * i;
            canvas.drawRect(0, y - 2, getWidth(), y + 2, dashPaint); // draw a line using rectangle
        }
    }

    public final int resolveColor(@ColorRes int ColorRes) {
        return ContextCompat.getColor(getContext(), ColorRes);
    }


    public void readAttributes(Context context, AttributeSet attrs) {
        // The numeric indices below are positions inside the R.styleable.StripView array, so they
        // follow the order of that declaration.
        attributes = context.obtainStyledAttributes(attrs, R.styleable.StripView);
        // 内容百分比
        contentPercent = attributes.getFloat(1, 0.8f);
        stripColor = attributes.getColor(6, resolveColor(R.color.strip_bg));
        altColor = attributes.getColor(6, resolveColor(R.color.strip_alt));

        startColor = attributes.getColor(3, resolveColor(R.color.strip_gradient_start));
        endColor = attributes.getColor(0, resolveColor(R.color.strip_gradient_end));

        cornerRadius = attributes.getDimension(2, 0);
        // getDimension returns pixels; the fallback 40 is also used as pixels.
        stripWidth = attributes.getDimension(4, 40);
        stripCount = attributes.getInteger(5, 0);

        // 获取完后一定要recyle
        attributes.recycle();
    }

    /**
     * @return 内容高度
     */
    public float getContentHeight() {
        // Uses the measured height, so it is 0 until the view has been measured.
        return getUsefulHeight() * contentPercent;
    }

    /**
     * @return 内容占的最大高度(非padding区域,非margin区域)
     */
    public int getUsefulHeight() {
        return getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
    }

    /**
     * @return 内容占的最大宽度(非padding区域,非margin区域)
     */
    public int getUsefulWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }


    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawHorizontalDashes(canvas);
        drawStrip(canvas);
        drawRoundedStrip(canvas);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs once the new size is known, so the gradient end points match the current height.
        updateGradient(h);
    }

    /**
     * The gradient spans the bar, from its top down to the bottom padding edge, and clamps beyond
     * it. It uses contentPercent as it stands when called.
     */
    private void updateGradient(int h) {
        // Height 500, bottom padding 0 and content height 400 make the gradient run from
        // startColor at y = 100 to endColor at y = 500.
        float bottom = h - getPaddingBottom();
        Shader shader = new LinearGradient(0, bottom - getContentHeight(), 0,
                bottom,
                startColor, endColor, Shader.TileMode.CLAMP);
        gradientPaint.setShader(shader);
    }


    public void setContentPercent(float percent) {
        // Only the upper bound is clamped; a value at or below 0 is stored as is, and
        // drawRoundedStrip then draws no progress.
        contentPercent = Math.min(percent, 1.0f);
        // The shader is rebuilt at once from the current height so its top follows the new bar
        // top. invalidate then schedules the redraw.
        updateGradient(getHeight());
        requestLayout();
        invalidate();
    }
}
