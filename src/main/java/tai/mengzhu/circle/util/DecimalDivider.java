package tai.mengzhu.circle.util;

import java.math.BigDecimal;

/**
 * Big Decimal Divider
 */
public class DecimalDivider {
    /**
     * 提供（相对）精确的除法运算。当发生除不尽的情况时，由scale参数指 定精度，以后的数字四舍五入。
     *
     * @param v1    被除数
     * @param v2    除数
     * @param scale 表示表示需要精确到小数点以后几位。
     * @return 两个参数的商
     */
    public static String divideToString(int v1, int v2, int scale) {
        BigDecimal b1 = new BigDecimal(v1);
        BigDecimal b2 = new BigDecimal(v2);
        // Rounds half up at the given scale, so 2 / 3 with scale 2 gives "0.67"; a zero divisor
        // throws ArithmeticException.
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).toString(); // 应对除不尽的情况,四舍五入
    }
}
