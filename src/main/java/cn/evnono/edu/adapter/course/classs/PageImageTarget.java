/*
 * Glide target for one pager page. When the drawable is ready, it computes the image's
 * width-to-height ratio and hands the resize and display to an ImageSizeRunnable posted to the
 * ImageView.
 */
package cn.evnono.edu.adapter.course.classs;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.CustomTarget;

import com.bumptech.glide.request.transition.Transition;

import java.math.BigDecimal;


public class PageImageTarget extends CustomTarget<Drawable> {

    public final ClassInfoAdapter adapter;
    public final ImageView imageView;
    public final ViewPager pager;


    public PageImageTarget(ClassInfoAdapter adapter, ImageView imageView, ViewPager pager) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.pager = pager;
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        //按图片宽高比计算
        int imgWidth = resource.getIntrinsicWidth();
        int imgHeight = resource.getIntrinsicHeight();
        // Rounded half-up to four decimals, so 800 by 600 gives 1.3333. A height of 0 makes
        // BigDecimal.divide throw an ArithmeticException.
        double ratio = new BigDecimal(imgWidth).divide(new BigDecimal(imgHeight), 4, BigDecimal.ROUND_HALF_UP).doubleValue();

        // Posting moves the work onto the view's message queue on the UI thread, where the
        // runnable reads the view's current width.
        imageView.post(new ImageSizeRunnable(this, ratio, resource));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }
}
