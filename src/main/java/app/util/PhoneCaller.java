/*
 * Opens the dialer from a fragment with the number filled in. It shows a toast when the number is
 * empty or the dialer cannot be started.
 */
package app.util;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import util.ToastUtil;

/** Opens the dialer with a number filled in (ACTION_DIAL places no call itself). */
public class PhoneCaller {

    public static void callPhone(Fragment fragment, String phone) {
        // A fragment that is not attached to a context does nothing and shows no toast.
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(fragment.getContext(), "暂无电话号码");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            fragment.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showToast(fragment.getContext(), "无法打开拨号界面");
        }
    }
}
