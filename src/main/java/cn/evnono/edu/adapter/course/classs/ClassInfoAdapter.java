/*
 * Supplies a ViewPager with exactly two image pages, built once in the constructor and kept in
 * views. Paging therefore adds and removes these same View objects instead of inflating new ones.
 * Each page's ImageView gets its own PageImageTarget. Once the image loads, the target sizes the
 * image to the view's width and raises the pager's height to the tallest page through maxRatio.
 */
package cn.evnono.edu.adapter.course.classs;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cn.evnono.edu.R;

import app.util.ImageLoader2;

import java.util.ArrayList;
import java.util.List;


public class ClassInfoAdapter extends PagerAdapter {

    public List<View> views = new ArrayList<>();
    /**
     * Holds the tallest page height in pixels computed so far by ImageSizeRunnable. It only grows,
     * so the pager never shrinks back.
     */
    public double maxRatio = 0D;

    public ClassInfoAdapter(Context context, String pagUrl1, String pagUrl2, ViewPager viewPager) {
        for (int i = 0; i < 2; i++) {
            //图片宽度铺满，高度按宽高比计算
            View layout = LayoutInflater.from(context).inflate(R.layout.layout_page_image, null);
            ImageView imageView = layout.findViewById(R.id.img_view);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            PageImageTarget imageTarget = new PageImageTarget(this, imageView, viewPager);
            // Both loads depend on pagUrl1 being non-empty: when it is empty, neither page loads
            // an image, even if pagUrl2 is set.
            if (!TextUtils.isEmpty(pagUrl1)) {
                if (i == 0) {
                    ImageLoader2.loadImageTarget(context, pagUrl1, imageTarget);
                } else if (i == 1) {
                    ImageLoader2.loadImageTarget(context, pagUrl2, imageTarget);
                }
            }
            views.add(layout);
        }
    }

    public View getView(int position) {
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        // Returning the page view itself is what lets isViewFromObject match by identity.
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
