/*
 * Draws a vertical wheel picker of category names taken from GetConfigReq.DatasBean items. The
 * selected row is centred, and its neighbours shrink and fade with distance. Dragging changes a
 * pixel offset. Whenever that offset passes half a row spacing (minTextSize * 2.8), the list
 * itself is rotated by one item while selected stays put, so the centred item changes without the
 * index moving. On release, a Timer task ticks every 10 ms and posts to handler, which walks
 * offset back to zero in 2-pixel steps. Sizes come from the measured height, so nothing is drawn
 * until onMeasure has run.
 */
package cn.evnono.edu.view.library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.evnono.edu.base.GetConfigReq;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class PickerScrollView extends View{

    public List<GetConfigReq.DatasBean> data;

    public float maxTextSize = 20;

    public float minTextSize = 10;

    public float maxAlpha = 255;

    public float minAlpha = 120;

    public int selected;

    public Paint paint;

    public int textColor = 0x333333;

    /**
     * Vertical drag displacement in pixels, applied to every drawn row. onTouchMove's rotation
     * keeps it within about half a row spacing, and handler decays it to zero.
     */
    public float offset = 0;

    public int height;
    public int width;

    /**
     * Set by onMeasure; onDraw skips drawing until then because text sizes and positions depend on
     * height.
     */
    public boolean ready = false;

    public Timer timer;

    public ScrollTask scrollTask;

    public float lastTouchY;

    /**
     * Built without a Looper argument, so messages run on the thread that constructed the view.
     * Each message from ScrollTask moves offset two pixels toward zero: 7 becomes 5, 3, then 1,
     * which is below 2 and snaps to 0, cancels the task and calls onScrollEnd.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (Math.abs(offset) < 2.0f) {
                offset = 0;
                if (scrollTask != null) {
                    scrollTask.cancel();
                    scrollTask = null;
                    onScrollEnd();
                }
            } else {
                // offset / |offset| is the sign, so this always steps 2 pixels toward zero from
                // either side.
                offset -= offset / Math.abs(offset) * 2.0f;
            }
            invalidate();
        }
    };


    /**
     * 构造方法
     */
    public PickerScrollView(Context context) {
        super(context);
        init();
    }

    public PickerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public final void onScrollEnd() {
    }

    /**
     * 按下时初始化
     */
    public final void onTouchDown(MotionEvent event) {
        // Cancelling a running snap-back lets the new drag start from the current offset instead
        // of competing with the timer.
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
        lastTouchY = event.getY();
    }


    /**
     * 滑动
     */
    public final void onTouchMove(MotionEvent event) {
        offset += event.getY() - lastTouchY;
        // Crossing half a row spacing rotates the list so the row above becomes the centre, then
        // pulls offset back by one full spacing. With minTextSize 25 the spacing is 70, so an
        // offset of 36 becomes -34 and the text stays under the finger.
        if (offset > minTextSize * 2.8f / 2) {
            moveLastToFront();
            offset -= minTextSize * 2.8f;
        } else if (offset < -minTextSize * 2.8f / 2) {
            moveFirstToEnd();
            offset += minTextSize * 2.8f;
        }
        lastTouchY = event.getY();
        invalidate();
    }

    public int getSelected() {
        return selected;
    }

    /**
     * 抬起 分两种情况 一种是手抬起时正好归位 一种是要归位
     */
    public final void onTouchUp(MotionEvent event) {

        // An offset already at rest needs no animation, so no timer task is scheduled.
        if (Math.abs(offset) < 0.0001) {
            offset = 0;
        } else {
            if (scrollTask != null) {
                scrollTask.cancel();
                scrollTask = null;
            }
            scrollTask = new ScrollTask(handler);
            // Delay 0 and period 10 ms: the first snap step comes at once, then one step per tick
            // until handler cancels the task.
            timer.schedule(scrollTask, 0, 10);
        }

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ready && !data.isEmpty()) {
            drawItems(canvas);
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        height = getMeasuredHeight();
        width = getMeasuredWidth();
        // Example: a 400-pixel-tall view gets 50 for the centre text and 25 for far rows, giving a
        // row spacing of 70.
        maxTextSize = height / 8.0f;
        minTextSize = maxTextSize / 2;
        ready = true;
        invalidate();

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
        }
        // Returning true claims the whole gesture so MOVE and UP events keep arriving after DOWN.
        return true;
    }

    public void setData(List<GetConfigReq.DatasBean> data) {
        // The list is kept as given, not copied, so the rotations during scrolling reorder the
        // caller's list too.
        this.data = data;
        selected = 0;
        invalidate();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
    }

    /**
     * 执行移动到对应位置
     */
    public void setSelectedIndex(int selected) {
        this.selected = selected;
        // Rotates the list until the chosen item sits at the middle index size/2, leaving selected
        // equal to that middle. With five items and index 4, changeNum is -2: two moveFirstToEnd
        // calls turn a,b,c,d,e into c,d,e,a,b, and selected drops to 2, where e now is.
        int changeNum = (data.size() / 2 - this.selected);
        if (changeNum < 0) {
            for (int i = 0; i < -changeNum; i++) {
                moveFirstToEnd();
                this.selected -= 1;
            }
        } else if (changeNum > 0) {
            for (int i = 0; i < changeNum; i++) {
                moveLastToFront();
                this.selected += 1;
            }
        }
        invalidate();
    }

    public void setSelectedValue(int selected) {
        // Selects the first item whose id equals the value; with no match, the list and selection
        // stay unchanged.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == selected) {
                setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * 初始化参数
     */
    public final void init() {
        timer = new Timer();
        data = new ArrayList<>();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(textColor);
    }


    public final void moveFirstToEnd() {
        // Expects a non-empty list, since get(0) is read before anything else.
        GetConfigReq.DatasBean tmp = data.get(0);
        data.remove(0);
        data.add(tmp);
    }

    /**
     * 把最后一个元素移动到第一位
     */
    public final void moveLastToFront() {
        GetConfigReq.DatasBean tmp = data.get(data.size() - 1);
        data.remove(data.size() - 1);
        data.add(0, tmp);
    }

    /**
     * 按与中心的距离计算缩放比例，不小于0
     */
    public final float calculateScale(float lineSpacingMultiplier, float distance) {
        // Parabolic falloff. With height 400 the divisor is 100, so the row at distance 70 gets 1
        // - 0.49 = 0.51. The row at 140 falls below zero and is clamped to 0, drawing at minimum
        // size and alpha.
        float result = (float) (1 - Math.pow(distance / lineSpacingMultiplier, 2));
        return result < 0 ? 0 : result;
    }

    /**
     * 绘制元素
     * 先画中间 然后画两边
     */
    public final void drawItems(Canvas canvas) {
        float scale = calculateScale(height / 4.0f, offset);
        // Example with scale 0.51: size 25 + 25 * 0.51 = 37.75, and alpha 120 + 135 * 0.51
        // truncated to 188.
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));
        float x = (float) (width / 2.0);
        float y = (float) (height / 2.0 + offset);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        // Subtracting the midpoint of the font's top and bottom puts the text's visual centre on y
        // rather than its baseline.
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        canvas.drawText(data.get(selected).getCategoryName(), x, baseline, paint);
        // 写上面的
        for (int i = 1; (selected - i) >= 0; i++) {
            drawItem(canvas, i, -1);
        }
        // 写下面的
        for (int i = 1; (selected + i) < data.size(); i++) {
            drawItem(canvas, i, 1);
        }

    }

    /**
     * @param canvas
     * @param position 距离selected的差值
     * @param type     1表示向下绘制，-1表示向上绘制
     */
    public final void drawItem(Canvas canvas, int position, int type) {
        // For rows above (type -1) the distance shrinks as offset grows. The y below then equals
        // height/2 minus spacing*position plus offset above the centre, or plus spacing*position
        // plus offset below it, so every row moves with the drag by the same amount.
        float d = minTextSize * 2.8f * position + type * offset;
        float scale = calculateScale(height / 4.0f, d);
        float size = (maxTextSize - minTextSize) * scale + minTextSize;
        paint.setTextSize(size);
        paint.setAlpha((int) ((maxAlpha - minAlpha) * scale + minAlpha));

        float y = (float) (height / 2.0 + type * d);
        Paint.FontMetricsInt fmi = paint.getFontMetricsInt();
        float baseline = (float) (y - (fmi.bottom / 2.0 + fmi.top / 2.0));
        String text = data.get(selected + type * position).getCategoryName();
        canvas.drawText(text, (float) (width / 2.0), baseline, paint);
    }

    public interface OnSelectListener {
    }

    public class ScrollTask extends TimerTask {

        public Handler handler;

        public ScrollTask(Handler handler) {
            this.handler = handler;
        }

        @Override
        public void run() {
            // Runs on the Timer thread and only posts a message, so offset and invalidate are
            // handled on the handler's thread.
            handler.sendMessage(handler.obtainMessage());
        }
    }
}
