/*
 * Runs on the UI thread after a page image loads. It sizes the page's ImageView from the view's
 * width and the image's width-to-height ratio, and raises the ViewPager's height when this page is
 * the tallest so far.
 */
package cn.evnono.edu.adapter.course.classs;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import java.math.BigDecimal;


public class ImageSizeRunnable implements Runnable {

    public final PageImageTarget target;
    public final double ratio;
    public final Drawable drawable;

    public ImageSizeRunnable(PageImageTarget target, double ratio, Drawable drawable) {
        this.target = target;
        this.ratio = ratio;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        int width = target.imageView.getWidth();
        // A 1080-pixel-wide view with ratio 1.3333 gives 1080 / 1.3333 = 810.0203, so the image
        // view becomes 810 pixels tall; a width of 0 gives 0.
        double needHeight = (new BigDecimal(width).divide(new BigDecimal(ratio), 4, BigDecimal.ROUND_HALF_UP)).doubleValue();
        // The pager height is only ever raised, never lowered, so it fits the tallest of the
        // pages.
        if (target.adapter.maxRatio < needHeight) {
            target.adapter.maxRatio = needHeight;
            ViewGroup.LayoutParams params = target.pager.getLayoutParams();
            params.height = (int) target.adapter.maxRatio;
            target.pager.setLayoutParams(params);
        }
        ViewGroup.LayoutParams params = target.imageView.getLayoutParams();
        params.height = (int) needHeight;
        target.imageView.setLayoutParams(params);
        target.imageView.setImageDrawable(drawable);
    }
}
