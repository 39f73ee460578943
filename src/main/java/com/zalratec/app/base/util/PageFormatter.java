package com.zalratec.app.base.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class PageFormatter {
    /** a / b rounded half-up to the given number of decimals; 0 when b is 0. */
    public static double divide(int a, int b, int scale) {
        if (b == 0) {
            return 0;
        }
        return new BigDecimal(a).divide(new BigDecimal(b), scale, RoundingMode.HALF_UP).doubleValue();
    }
}
