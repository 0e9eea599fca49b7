/*
 * Puts every Glide load behind one guard, with(). It returns null for a null context or for an
 * Activity that is finishing or destroyed. Each public method also skips a null view or target, so
 * these cases do nothing instead of throwing. The variants differ only in the request chain:
 * plain, no animation, circle crop, center crop with rounded corners, or a custom Target.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.target.Target;

/** Image loading through Glide. Loads for a finishing or destroyed activity are skipped. */
public class ImageLoader2 {
    /** Corner radius of loadDefaultRoundedImage, in dp. */
    private static final float DEFAULT_RADIUS_DP = 8f;

    /**
     * Glide refuses to start a load for a destroyed activity, so such contexts are filtered out
     * before Glide.with is called.
     */
    private static RequestManager with(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (activity.isFinishing() || activity.isDestroyed()) {
                return null;
            }
        }
        return Glide.with(context);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide == null || imageView == null) {
            return;
        }
        glide.load(url).into(imageView);
    }

    /** No cross-fade, so views that draw their own shape (CircleImageView) show it correctly. */
    public static void loadPlainImage(Context context, String url, ImageView imageView) {
        RequestManager glide = with(context);
        if (glide == null || imageView == null) {
            return;
        }
        glide.load(url).dontAnimate().into(imageView);
    }

    /**
     * Still goes through with(), so a finishing activity skips the load here too.
     */
    public static void loadAvatar(Activity activity, String url, ImageView imageView) {
        RequestManager glide = with(activity);
        if (glide == null || imageView == null) {
            return;
        }
        glide.load(url).circleCrop().into(imageView);
    }

    /** Center-cropped with rounded corners of radiusPx pixels. */
    public static void loadRoundedImage(Context context, String url, ImageView imageView, int radiusPx) {
        RequestManager glide = with(context);
        if (glide == null || imageView == null) {
            return;
        }
        // CenterCrop runs first, so the corners are rounded on the cropped image. A radius of 0 or
        // less is raised to 1 because RoundedCorners needs a positive radius.
        glide.load(url).transform(new CenterCrop(), new RoundedCorners(Math.max(1, radiusPx))).into(imageView);
    }

    public static void loadDefaultRoundedImage(Context context, String url, ImageView imageView) {
        if (context == null) {
            return;
        }
        // Turns the 8dp default into pixels for this screen; at density 3 that is 24px.
        loadRoundedImage(context, url, imageView, DensityUtils.dp2px(context, DEFAULT_RADIUS_DP));
    }

    /** Delivers the drawable to a custom target, which sizes the view itself. */
    public static void loadImageTarget(Context context, String url, Target<Drawable> target) {
        RequestManager glide = with(context);
        if (glide == null || target == null) {
            return;
        }
        glide.load(url).into(target);
    }
}
