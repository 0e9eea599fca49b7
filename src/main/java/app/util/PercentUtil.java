/*
 * Formats m out of n as a whole-number percent string. The result is capped at 100 and replaced by
 * 0 whenever the formatted text is not plain digits.
 */
package app.util;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 计算百分比
 */
public class PercentUtil {

    /**
     * 判断是否是纯数字
     */
    public static boolean isDigits(String str) {
        // The * allows zero digits, so an empty string counts as digits.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(str);
        if (!matcher.matches()) {
            return false;
        } else
            return true;
    }

    /**
     * 转成百分数
     *
     * @param m 分子
     * @param n 分母
     */
    public static String percentOf(int m, int n) {

        String str = "";

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(0);//小数最大位数
        df.setMinimumFractionDigits(0); //小数最小位数。

        // For example, 1 of 3 gives 33. Negative rates and division by zero format to text that
        // fails the digit check, so they become 0.
        double rate = m * 100.0 / n;

        str = df.format(rate);
        if (isDigits(str)) {
            if (Double.valueOf(str) > 100) {
                str = "100";
            }
        } else {
            str = "0";
        }
        return str;
    }
}
