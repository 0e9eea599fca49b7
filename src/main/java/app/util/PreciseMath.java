/*
 * Divides doubles through BigDecimal built from their decimal strings, rounding half up to scale
 * places: divide2(2, 3, 2) gives 0.67, and 0.1 is used as 0.1 instead of its binary expansion.
 */
package app.util;

import java.math.BigDecimal;

public class PreciseMath {

    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指定精度，以后的数字四舍五入。
     * @param v1 被除数
     * @param v2 除数
     * @param scale 表示需要精确到小数点以后几位。
     * @return 两个参数的商，两者均为0时返回0
     */
    public static double divide2(double v1, double v2, int scale) {
        if (scale < 0) try {
            throw new IllegalAccessException("精确度不能小于0");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Zero over zero returns 0; a non-zero value over zero reaches BigDecimal.divide, which
        // throws ArithmeticException.
        if (v1 == 0 && v2 == 0) {
            return 0;
        } else {
            BigDecimal b1 = new BigDecimal(Double.toString(v1));
            BigDecimal b2 = new BigDecimal(Double.toString(v2));
            return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
    }
}
