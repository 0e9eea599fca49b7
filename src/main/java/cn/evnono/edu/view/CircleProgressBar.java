/*
 * Draws a circular progress ring with a centred percentage. setProgress clamps the value and asks
 * for a redraw. onMeasure picks a default size when the layout leaves it open. onDraw fits a
 * square oval inside the padding, draws the full background ring, then draws the progress arc over
 * it and finally the text. The paints and colour fields are public and read again on every draw,
 * so subclasses such as CircularProgressBar restyle the view by changing them after construction.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Ring that fills clockwise from the top with the progress (0 to 100) and shows the percentage in
 * its middle.
 */
public class CircleProgressBar extends View {

    /**
     * Sets the 100 % point. With max 0, setProgress always stores 0, so the arc that divides by
     * max is never drawn.
     */
    public int max = 100;
    /**
     * Writing this field directly skips both the clamp and the redraw that setProgress does.
     */
    public int progress;
    public int ringColor = 0xFFE8ECF3;
    public int progressColor = 0xFF5195FB;
    public int textColor = 0xFF333333;
    public boolean showText = true;

    /**
     * A single paint draws both the background ring and the progress arc; onDraw sets its colour
     * before each arc.
     */
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF oval = new RectF();

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(dp(6));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        // onDraw sets the colour again before drawing the text, so later changes to textColor take
        // effect.
        textPaint.setColor(textColor);
    }

    public final float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    /**
     * Values outside 0..max are clamped, so 120 draws a full ring and -5 an empty one.
     */
    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(max, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize keeps exact sizes from the layout and caps wrap_content at 80 dp, using 80
        // dp itself when the space is unspecified.
        int fallback = (int) dp(80);
        int width = resolveSize(fallback, widthMeasureSpec);
        int height = resolveSize(fallback, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = ringPaint.getStrokeWidth();
        // The stroke width is subtracted because a stroke is centred on the oval's edge, so half
        // of it lies outside. Example with no padding, a 200 × 160 view and an 18 px stroke: size
        // 142, left 29, top 9, so the 9 px outer half of the stroke just reaches the top edge.
        float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) - stroke;
        // A view too small to hold the stroke draws nothing, text included.
        if (size <= 0) return;
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2f;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        oval.set(left, top, left + size, top + size);

        ringPaint.setColor(ringColor);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        if (progress > 0) {
            ringPaint.setColor(progressColor);
            // -90 starts the sweep at twelve o'clock; 25 of 100 sweeps 90 degrees.
            canvas.drawArc(oval, -90, 360f * progress / max, false, ringPaint);
        }
        if (showText) {
            textPaint.setColor(textColor);
            // ascent is negative and descent positive, so subtracting their average moves the
            // baseline down until the text's middle sits on the centre line.
            float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(progress + "%", oval.centerX(), baseline, textPaint);
        }
    }

    /**
     * Used by subclasses that want a different look.
     */
    public void setColors(int ringColor, int progressColor) {
        this.ringColor = ringColor;
        this.progressColor = progressColor;
        invalidate();
    }
}
