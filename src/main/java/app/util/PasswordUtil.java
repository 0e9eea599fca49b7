/*
 * Checks passwords and digit strings with regular expressions. It also shows a two-button
 * ChoiceDialog suggesting a password change, dismissing the dialog before passing the chosen
 * button on to the caller's callback.
 */
package app.util;

import android.content.Context;

import cn.evnono.edu.view.ChoiceDialog;

import java.util.regex.Pattern;

/**
 * 密码规则检查工具
 * <p>
 * 规则：
 * 1. 必须包含至少一个数字
 * 2. 必须包含至少一个字母
 * 3. 总长度在6到16位之间
 * 4. 仅允许英文字母和数字
 */
public class PasswordUtil {

    /**
     * The lookaheads test the whole input without consuming it, and then the character class
     * checks characters and length. abc123 passes, abcdef fails for lacking a digit, and any
     * 17-character input fails on length.
     */
    public static final Pattern PASSWORD_PATTERN = Pattern.compile(
            "^" + // 字符串开始
                    "(?=.*[0-9])" + // 前瞻断言：至少有一个数字
                    "(?=.*[a-zA-Z])" + // 前瞻断言：至少有一个字母
                    "[a-zA-Z0-9]{6,16}" + // 允许英文字母和数字，长度最小6位，最大16位
                    "$" // 字符串结尾
    );
    public static void showSimplePasswordDialog(Context context,ChoiceDialog.DialogCallback callback) {
         ChoiceDialog dialog = new ChoiceDialog(context, "检测到您的密码格式较为简单，建议您修改密码后重新登录!", "取消", "确认", 3);
        dialog.setListener(new ChoiceDialog.DialogCallback() {
            @Override
            public void onPositiveClick() {
                // The caller's callback runs only after the dialog has been dismissed.
                dialog.dismiss();
                callback.onPositiveClick();
            }

            @Override
            public void onNegativeClick() {
                dialog.dismiss();
                callback.onNegativeClick();
            }
        });
        dialog.show();
    }


    /**
     * 检查字符串是否只由数字组成（至少一位）。
     *
     * @param input 要检查的字符串
     * @return true 如果全部为数字，否则 false
     */
    public static boolean isNumeric(String input) {
        // An empty string fails because + needs at least one digit. Null input throws
        // NullPointerException, unlike matchesPasswordRule.
        if (input.matches("^[0-9]+$")) {
            return true;
        }
        return false;
    }

    /**
     * 检查密码是否符合规则
     *
     * @param password 要检查的密码
     * @return true 如果密码符合规则，false 如果不符合或为 null
     */
    public static boolean matchesPasswordRule(String password) {
        if (password == null) {
            return false; // null 密码不符合规则
        }
        return PASSWORD_PATTERN.matcher(password).matches();
    }

}
