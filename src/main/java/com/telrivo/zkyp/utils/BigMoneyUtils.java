package com.telrivo.zkyp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal arithmetic on numbers given as text.
 */
public class BigMoneyUtils {

    /**
     * a / b to four places; a zero divisor gives "0".
     */
    public static String moneyDivide(String a, String b) {
        BigDecimal divisor = new BigDecimal(b);
        if (divisor.signum() == 0) {
            return "0";
        }
        return new BigDecimal(a).divide(divisor, 4, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * A ratio as a percentage: the value times 100, to two places.
     */
    public static String moneyMultiply(String value) {
        return new BigDecimal(value).multiply(new BigDecimal(100)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String moneySubtract(String a, String b) {
        return new BigDecimal(a).subtract(new BigDecimal(b)).toPlainString();
    }
}
