/*
 * Formats a double as a two-decimal string, rounding half up from its shortest decimal form.
 */
package com.eb.baselibrary.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class FormatUtil {

    /**
     * Two decimals, no grouping or currency sign: 1234.5 gives "1234.50".
     */
    public static String setDoubleToString(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
