/*
 * Fluent builder that collects PopupWindow settings in public fields and applies them in create,
 * which inflates the layout and returns a Popup. The Popup dims the host activity's window while
 * it is visible and restores full opacity on dismiss. Calling its show method, not the inherited
 * show methods, is what starts the dimming.
 */
package popup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * Builds a PopupWindow from a layout: size, animation, background, outside touch and the dimming
 * of the screen behind it. The CustomViewListener binds the inflated views.
 */
public class PopupBuilder {

    public int layoutResId;
    /**
     * -1 keeps the PopupWindow's default animation; create applies only other values.
     */
    public int animationStyle = -1;
    public Drawable background;
    public int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    public int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    public CustomViewListener customViewListener;
    /**
     * create also uses this flag as the focusable flag.
     */
    public boolean outsideTouchable = true;
    /** 1 leaves the screen behind as it is; 0.7 dims it to 70 %. */
    public float backgroundAlpha = 1f;

    public interface CustomViewListener {
        void onBindView(PopupWindow popupWindow, View contentView, int layoutResId);
    }

    public static PopupBuilder builder() {
        return new PopupBuilder();
    }

    public PopupBuilder setView(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public PopupBuilder setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return this;
    }

    public PopupBuilder setBackgroundDrawable(Drawable background) {
        this.background = background;
        return this;
    }

    public PopupBuilder setWidthAndHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public PopupBuilder setCustomViewListener(CustomViewListener listener) {
        this.customViewListener = listener;
        return this;
    }

    public PopupBuilder setOutsideTouchable(boolean outsideTouchable) {
        this.outsideTouchable = outsideTouchable;
        return this;
    }

    public PopupBuilder setBackgroundAlpha(float alpha) {
        this.backgroundAlpha = alpha;
        return this;
    }

    /**
     * Inflates the layout and hands the views to the CustomViewListener.
     */
    public Popup create(Context context) {
        // With a null parent, the root's layout_ attributes are ignored, so the popup size comes
        // from width and height.
        View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
        Popup popup = new Popup(contentView, width, height, activityOf(context), backgroundAlpha);
        if (animationStyle != -1) popup.setAnimationStyle(animationStyle);
        if (background != null) popup.setBackgroundDrawable(background);
        popup.setOutsideTouchable(outsideTouchable);
        // Focus follows the outside-touch flag, so a popup that closes on outside taps also
        // receives key events such as back.
        popup.setFocusable(outsideTouchable);
        if (customViewListener != null) {
            // The listener runs after every setting is applied, so it can still override them or
            // dismiss the popup.
            customViewListener.onBindView(popup, contentView, layoutResId);
        }
        return popup;
    }

    public static Activity activityOf(Context context) {
        // Walks the wrapper chain until it finds an Activity; an application context gives null,
        // which turns dimming off.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * The built popup; show() places it at the bottom of the anchor's window and dims the screen
     * behind it until it is dismissed.
     */
    public static class Popup extends PopupWindow {
        public final Activity activity;
        public final float dimAlpha;

        public Popup(View contentView, int width, int height, Activity activity, float dimAlpha) {
            super(contentView, width, height);
            this.activity = activity;
            this.dimAlpha = dimAlpha;
            // Dismissal always resets the activity window to alpha 1; a later setOnDismissListener
            // call would replace this reset.
            setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    setWindowAlpha(1f);
                }
            });
        }

        public final void setWindowAlpha(float alpha) {
            // Changes the alpha attribute of the whole activity window, making everything behind
            // the popup translucent; nothing happens without an activity.
            if (activity == null || activity.getWindow() == null) return;
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.alpha = alpha;
            activity.getWindow().setAttributes(lp);
        }

        public void show(View anchor) {
            showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
            // Dimming is applied only after the popup is shown, and values of 1 or more skip the
            // attribute change entirely.
            if (dimAlpha < 1f) setWindowAlpha(dimAlpha);
        }
    }
}
