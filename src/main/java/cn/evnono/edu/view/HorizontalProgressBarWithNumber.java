/*
 * Draws a horizontal progress line split by a percentage label: the part up to the current
 * progress in one color, then the number, then the rest in another color. The constructor reads
 * styled attributes into the public color and size fields and then sets the shared paint's text
 * size and color. onMeasure works out the height from the thicker line or the text height, and it
 * stores the width inside the padding in availableWidth, which onDraw uses to place the label. One
 * Paint serves all drawing, so its color and stroke width are set again before each draw call.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import cn.evnono.edu.R;

public class HorizontalProgressBarWithNumber extends ProgressBar
{
	public int availableWidth;
	public Paint paint = new Paint();
	
	//进度数字
    public int textColor = 0xFFFC00D1;//字体颜色
    /**
     * Field initializers run after super() and before the constructor body, so getResources is
     * usable here; these defaults are pixel sizes for the current display, and initAttrs can
     * replace them.
     */
    public int textSize = sp2px(10);//字体大小
    public int textOffset = dp2px(10);//数字两侧与进度条的间距
    
    //可达到的进度条
    public int reachedHeight = dp2px(2);//高度
    public int reachedColor = 0xFFFC00D1;//颜色
    
    //未达到进度条
    public int unreachedColor = 0xFFD3D6DA;//颜色
    public int unreachedHeight = dp2px(2);//高度
    
    public boolean showText = true;
    
	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public HorizontalProgressBarWithNumber(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		initAttrs(attrs);
		// Set after initAttrs so that the paint uses attribute values rather than the defaults.
		paint.setTextSize(textSize);
		paint.setColor(textColor);
	}
	
	/**
	 * 将dp转换为px
	 */
	public int dp2px(int dp)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
	
	public final int measureHeight(int heightMeasureSpec) 
	{
		int mode = MeasureSpec.getMode(heightMeasureSpec);
		int size = MeasureSpec.getSize(heightMeasureSpec);
		// EXACTLY keeps the given size; otherwise the height is padding plus the larger of the two
		// line heights and the text height. For example, padding 4+4 with 30 px text gives 38, and
		// under AT_MOST 20 that is cut to 20.
		if(mode != MeasureSpec.EXACTLY)
		{
			float textHeight = paint.descent() - paint.ascent();
			int result = (int) (getPaddingTop() + getPaddingBottom()
					+ Math.max(Math.max(reachedHeight, unreachedHeight),
							Math.abs(textHeight)));
			if(mode == MeasureSpec.AT_MOST)
			{
				size = Math.min(result, size);
			}
			else
			{
				size = result;
			}
		}
		return size;
	}
	
	public final void initAttrs(AttributeSet attrs) 
	{
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.HorizontalProgressBarWithNumber);
		textColor = ta.getColor(2, textColor);
		textSize = (int) ta.getDimension(4, textSize);
		
		// The reached color falls back to the text color already read above, not to its own
		// default.
		reachedColor = ta.getColor(1, textColor);
		unreachedColor = ta.getColor(7, unreachedColor);
		reachedHeight = (int) ta.getDimension(0, reachedHeight);
		unreachedHeight = (int) ta.getDimension(6, unreachedHeight);
		textOffset = (int) ta.getDimension(3, textOffset);
		// Any nonzero value hides the number.
		int text_visibility = ta.getInt(5, 0);
		if(text_visibility != 0)
		{
			showText = false;
		}
		ta.recycle();
	}
	
	
	/**
	 * 将sp转换为px
	 */
	public int sp2px(int spValue)
	{
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, spValue, getResources().getDisplayMetrics());
	}

	@Override
	public synchronized void onDraw(Canvas canvas) 
	{
		canvas.save();
		// Moving the origin to the left padding edge and the vertical center lets every line be
		// drawn at y=0.
		canvas.translate(getPaddingLeft(), getHeight() / 2);
		boolean noNeedBg = false;
		float radio = getProgress() * 1.0f / getMax();
		
		// For example, progress 40 of max 100 with availableWidth 500 gives x=200, where the label
		// "40%" starts.
		float progressPosX = (int) (availableWidth * radio);
		String text = getProgress() + "%";
		
		float textWidth = paint.measureText(text);
		// Half of ascent plus descent is negative, so drawing at its negation centers the text on
		// y=0.
		float textHeight = (paint.descent() + paint.ascent()) / 2;
		// Near the end the label would run past the right edge, so it is pinned there and the
		// unreached line is skipped for lack of room.
		if(progressPosX + textWidth > availableWidth)
		{
			progressPosX = availableWidth - textWidth;
			noNeedBg = true;
		}
		//绘制可到达的进度条的颜色和数字
		float endX = progressPosX - textOffset / 2;
		if(endX > 0)
		{
			paint.setColor(reachedColor);
			paint.setStrokeWidth(reachedHeight);
			canvas.drawLine(0, 0, endX, 0,paint);
		}
		
		if(showText)
		{
			paint.setColor(textColor);
			canvas.drawText(text, progressPosX, - textHeight, paint);
		}
		
		if(!noNeedBg)
		{
			// The unreached line begins half the offset after the label's right end.
			float start = progressPosX + textOffset / 2 + textWidth;
			paint.setColor(unreachedColor);
			paint.setStrokeWidth(unreachedHeight);
			canvas.drawLine(start, 0, availableWidth, 0, paint);
		}
		canvas.restore();
	}
	
	@Override
	public synchronized void onMeasure(int widthMeasureSpec,
			int heightMeasureSpec) 
	{
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = measureHeight(heightMeasureSpec);
		setMeasuredDimension(width, height);
		// Computed after setMeasuredDimension so getMeasuredWidth is current; onDraw reads this
		// value.
		availableWidth = getMeasuredWidth() - getPaddingRight() - getPaddingLeft();
	}

}
