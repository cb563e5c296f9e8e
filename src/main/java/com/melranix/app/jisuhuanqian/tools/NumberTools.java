/*
 * Formats a double with at least one integer digit and exactly two decimals, e.g. 3.14159 as
 * "3.14" and 0.5 as "0.50", through one shared DecimalFormat.
 */
package com.melranix.app.jisuhuanqian.tools;

import java.text.DecimalFormat;

public class NumberTools {

    private static DecimalFormat decimalFormat = new DecimalFormat("0.00");

    public static String doubleTo2PointText(double money) {
        return decimalFormat.format(money);
    }
}
