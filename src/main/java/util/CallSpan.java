/*
 * onClick picks a context, checks Constants.PHONE, then opens the dialer with ACTION_DIAL; each
 * failure ends in a toast rather than an exception. updateDrawState only turns the underline off.
 */
package util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import cn.evnono.edu.base.Constants;

/**
 * A tappable service-phone number in a text: a tap opens the dialer with Constants.PHONE filled
 * in. It keeps the text's own colour and draws no underline.
 */
public class CallSpan extends ClickableSpan {
    private final Context context;

    public CallSpan(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // A span built with a null context falls back to the context of the tapped view.
        Context ctx = context != null ? context : widget.getContext();
        if (TextUtils.isEmpty(Constants.PHONE)) {
            ToastUtil.showToast(ctx, "暂无电话号码");
            return;
        }
        // ACTION_DIAL only fills in the number and the user still presses call, so no call
        // permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Constants.PHONE));
        // Starting an activity from a context that is not an activity needs a new task, otherwise
        // Android throws.
        if (!(ctx instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            ctx.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(ctx, "无法打开拨号界面");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // super.updateDrawState is skipped, so the paint's colour is left as the text has it.
        ds.setUnderlineText(false);
    }
}
