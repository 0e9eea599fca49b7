/*
 * Builds text with an icon before a title, kept vertically centred by a custom ImageSpan. Also
 * offers a one-second click debounce whose last-click time is a single static field shared by
 * every caller.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import com.bokecc.livemodule.live.chat.util.DensityUtil;

/**
 * 处理drawable插入文字内的工具
 */
public class DrawableSpanHelper {
    // 对外入口
    public static SpannableString buildIconText(Context ctx,
                                                String title,
                                                int drawableRes) {
        Drawable icon = ctx.getResources().getDrawable(drawableRes);
        // The icon is fixed at 40x16 dp, converted to pixels, whatever the text size.
        int width  = DensityUtil.dp2px(ctx, 40f);
        int height = DensityUtil.dp2px(ctx, 16f);
        String prefix = "  ";
        SpannableString ss = new SpannableString(prefix + title);
        icon.setBounds(0, 0, width, height);
        // The span covers index 0 to 1, only the first of the two spaces, so the second space
        // stays as a gap before the title.
        ss.setSpan(new CenteredImageSpan(icon), 0, prefix.length() - 1,
                1);
        return ss;
    }

    // 垂直居中的 ImageSpan
    public static class CenteredImageSpan extends ImageSpan {
        public CenteredImageSpan(Drawable d) {
            super(d);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text,
                         int start, int end, float x, int top, int y,
                         int bottom, @NonNull Paint paint) {
            Drawable drawable = getDrawable();
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // The line's middle is the baseline y plus the mean of descent and the negative
            // ascent. Subtracting half the icon height centres the icon there, and 3 px more lifts
            // it.
            int textCenter = (y + fm.descent + y + fm.ascent) / 2;
            int top2Draw = textCenter - drawable.getBounds().bottom / 2;
            canvas.save();
            canvas.translate(x, top2Draw - 3); // 微调 3px
            drawable.draw(canvas);
            canvas.restore();
        }
    }

    // 防抖：两次调用间隔不少于1秒才返回 true
    public static long lastClickTime;
    public static boolean isClickAllowed() {
        long now = System.currentTimeMillis();
        // The time is stored even when the call is refused, so taps kept under a second apart go
        // on being refused.
        boolean allow = (now - lastClickTime) >= 1000;
        lastClickTime = now;
        return allow;
    }

}
