/*
 * Image carousel built entirely in code: a ViewPager filled by BannerPagerAdapter, and a bottom
 * bar holding a title, dots and a page number. The setters only store settings and data. start, or
 * refresh, rebuilds the pages and indicator from them, and startAutoPlay posts autoPlayTask on the
 * main-thread handler, which moves the pager forward and reposts itself while playing is true.
 * Page changes, whether made by the user or by the timer, go through the page listener to
 * updateIndicator. Auto play stops on detach, on an empty image list, and, when
 * setBindLifecycle(true) was called, on the host's pause or destroy.
 */
package cn.evnono.edu.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import banner.BannerClickListener;

/**
 * Image carousel: a pager of images drawn by the given ImageLoader, with dot or number indicator,
 * optional title bar and timed auto play. Views are built in code.
 */
public class CustomBanner extends FrameLayout {

    /** Indicator styles. */
    public static final int STYLE_NONE = 0;
    /**
     * The style and gravity constants have distinct values from 0 to 7, so the two kinds cannot be
     * mistaken for each other.
     */
    public static final int STYLE_DOTS = 1;
    public static final int STYLE_NUMBER = 2;
    public static final int STYLE_NUMBER_TITLE = 3;
    public static final int STYLE_DOTS_TITLE = 4;
    /** Indicator positions. */
    public static final int GRAVITY_LEFT = 5;
    public static final int GRAVITY_CENTER = 6;
    public static final int GRAVITY_RIGHT = 7;

    public final ViewPager pager;
    public final LinearLayout bottomBar;
    public final TextView titleView;
    public final LinearLayout dotsView;
    public final TextView numberView;

    /**
     * Whatever objects are placed here are passed unchanged to the ImageLoader, which decides how
     * to load them.
     */
    public final List<Object> images = new ArrayList<>();
    public final List<String> titles = new ArrayList<>();
    public ImageLoader imageLoader;
    public BannerClickListener bannerListener;
    public int bannerStyle = STYLE_DOTS;
    public int indicatorGravity = GRAVITY_CENTER;
    public boolean autoPlay = true;
    public boolean loopEnabled = true;
    public int delayTime = 3000;
    public int titleVisibility = VISIBLE;
    /**
     * Set by startAutoPlay and cleared by stopAutoPlay. autoPlayTask checks it before every step,
     * so stopping takes effect even when a post is already pending.
     */
    public boolean playing;
    /**
     * Keeps setBindLifecycle from adding a second observer.
     */
    public boolean lifecycleBound;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final BannerPagerAdapter adapter = new BannerPagerAdapter();

    public final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = images.size();
            if (count > 1 && playing) {
                int next = pager.getCurrentItem() + 1;
                // Example with three images: from page 2 the next index is 3, which wraps to 0.
                // Without looping, playback ends on the last page instead.
                if (next >= count) {
                    if (!loopEnabled) {
                        playing = false;
                        return;
                    }
                    next = 0;
                }
                // The jump back to the first page is made without a scroll animation, so the pager
                // does not visibly sweep back over every page.
                pager.setCurrentItem(next, next != 0);
                handler.postDelayed(this, delayTime);
            }
        }
    };

    public CustomBanner(Context context) {
        this(context, null);
    }

    public CustomBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        // Gives the pager a view id generated at run time, as this view builds its children in
        // code rather than from a layout.
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        bottomBar = new LinearLayout(context);
        bottomBar.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.setGravity(Gravity.CENTER_VERTICAL);
        bottomBar.setPadding(dp(10), dp(6), dp(10), dp(6));
        addView(bottomBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        titleView = new TextView(context);
        titleView.setTextColor(0xFFFFFFFF);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        titleView.setSingleLine(true);
        // Weight 1 with width 0 lets the title fill the free space on the left, and the dots and
        // number follow to its right. buildIndicator changes this when the title is hidden.
        bottomBar.addView(titleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));

        dotsView = new LinearLayout(context);
        dotsView.setOrientation(LinearLayout.HORIZONTAL);
        bottomBar.addView(dotsView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        numberView = new TextView(context);
        numberView.setTextColor(0xFFFFFFFF);
        numberView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        bottomBar.addView(numberView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        pager.setAdapter(adapter);
        // Every page change, whether swiped or timed, updates the indicator here.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public final int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setImageLoader(ImageLoader loader) {
        this.imageLoader = loader;
    }

    public void setBannerTitles(List<String> list) {
        titles.clear();
        if (list != null) titles.addAll(list);
    }

    /**
     * Only stores the list. The pages change when refresh or start runs, because the adapter is
     * not notified here.
     */
    public void setImages(List<?> list) {
        images.clear();
        if (list != null) images.addAll(list);
    }

    public void setBannerStyle(int style) {
        this.bannerStyle = style;
    }

    public void setIndicatorGravity(int gravity) {
        this.indicatorGravity = gravity;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    public void setOnBannerListener(BannerClickListener listener) {
        this.bannerListener = listener;
    }

    /**
     * With true, auto play pauses while the hosting activity or fragment is paused.
     */
    public void setBindLifecycle(boolean bind) {
        // Does nothing unless the view's context is itself a LifecycleOwner, such as an
        // AppCompatActivity.
        if (!bind || lifecycleBound || !(getContext() instanceof LifecycleOwner)) return;
        lifecycleBound = true;
        ((LifecycleOwner) getContext()).getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_PAUSE) {
                    stopAutoPlay();
                } else if (event == Lifecycle.Event.ON_RESUME) {
                    // On resume, playback restarts whenever autoPlay allows it and there is more
                    // than one image, even if it had been stopped by some other call.
                    startAutoPlay();
                } else if (event == Lifecycle.Event.ON_DESTROY) {
                    stopAutoPlay();
                    // Removes the observer on destroy so the lifecycle does not keep calling into
                    // this view.
                    source.getLifecycle().removeObserver(this);
                }
            }
        });
    }

    public void setTitleViewVisibility(int visibility) {
        this.titleVisibility = visibility;
        // This takes effect at once, but the next buildIndicator hides the title again if the
        // style has no title.
        titleView.setVisibility(visibility);
    }

    /**
     * Builds the pages and indicator from what was set, then starts auto play if enabled.
     */
    public void start() {
        refresh();
        startAutoPlay();
    }

    /**
     * Rebuilds the pages from the current images and titles, back on the first slide.
     */
    public void refresh() {
        // Because getItemPosition returns POSITION_NONE, this rebuilds every page, not only the
        // ones that changed.
        adapter.notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        buildIndicator();
        updateIndicator(0);
        // An empty list also stops any timer that is already running.
        if (images.isEmpty()) stopAutoPlay();
    }

    public void startAutoPlay() {
        // Removing the pending task first means repeated calls, such as start followed by
        // ON_RESUME, never run two timers.
        handler.removeCallbacks(autoPlayTask);
        // A single image never plays, since there is nothing to move to.
        playing = autoPlay && images.size() > 1;
        if (playing) {
            handler.postDelayed(autoPlayTask, delayTime);
        }
    }

    public void stopAutoPlay() {
        playing = false;
        handler.removeCallbacks(autoPlayTask);
    }

    public final void buildIndicator() {
        dotsView.removeAllViews();
        // STYLE_NONE matches none of these checks, so the bar shows neither dots, nor number, nor
        // title.
        boolean dots = bannerStyle == STYLE_DOTS || bannerStyle == STYLE_DOTS_TITLE;
        boolean number = bannerStyle == STYLE_NUMBER || bannerStyle == STYLE_NUMBER_TITLE;
        boolean title = bannerStyle == STYLE_NUMBER_TITLE || bannerStyle == STYLE_DOTS_TITLE;
        // Dots appear only with two or more images, while the page number already shows with one.
        dotsView.setVisibility(dots && images.size() > 1 ? VISIBLE : GONE);
        numberView.setVisibility(number && !images.isEmpty() ? VISIBLE : GONE);
        titleView.setVisibility(title ? titleVisibility : GONE);
        if (dots) {
            for (int i = 0; i < images.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = dp(3);
                lp.rightMargin = dp(3);
                dotsView.addView(dot, lp);
            }
        }
        int gravity = indicatorGravity == GRAVITY_LEFT ? Gravity.START
                : indicatorGravity == GRAVITY_RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL;
        // With the title hidden the indicator alone is placed by the gravity.
        bottomBar.setGravity(gravity | Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
        // A visible title takes the free width. A hidden one wraps instead, so the bar's gravity
        // alone decides where the dots or number sit.
        titleParams.weight = titleView.getVisibility() == VISIBLE ? 1f : 0f;
        titleParams.width = titleView.getVisibility() == VISIBLE ? 0 : LinearLayout.LayoutParams.WRAP_CONTENT;
        titleView.setLayoutParams(titleParams);
    }

    public final void updateIndicator(int position) {
        for (int i = 0; i < dotsView.getChildCount(); i++) {
            // Each dot gets a new oval: the current one is opaque white and the others are white
            // at about half opacity (0x80 alpha).
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == position ? 0xFFFFFFFF : 0x80FFFFFF);
            dotsView.getChildAt(i).setBackground(dot);
        }
        if (!images.isEmpty()) {
            // Shows a one-based count, so position 1 of five images shows "2/5".
            numberView.setText((position + 1) + "/" + images.size());
        }
        // Pages beyond the end of the titles list show an empty title instead of throwing.
        titleView.setText(position < titles.size() ? titles.get(position) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoPlay();
        super.onDetachedFromWindow();
    }

    /**
     * One ImageView per image, filled by the image loader; a tap reports the slide's index.
     */
    public class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (imageLoader != null) {
                // With no loader set, the page stays a blank ImageView.
                imageLoader.displayImage(container.getContext(), images.get(position), imageView);
            }
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (bannerListener != null) {
                        // The index is the one captured when the page was built; refresh rebuilds
                        // all pages, so it always matches the current images list.
                        bannerListener.onBannerClick(position);
                    }
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
