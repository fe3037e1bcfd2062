/*
 * Turns BigDecimal amounts, discounts and percentages into display strings through static,
 * stateless helpers. Null input gives null from roundBigDecimal and the splitAmount overloads, and
 * "" from the other methods. DecimalFormat rounds half-even by default, so only
 * transformMoneyPretty and roundBigDecimal choose a rounding mode themselves.
 */
package com.galbeto.fauna.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class NumberUtil {

    /**
     * roundingMode takes a BigDecimal.ROUND_* constant; for example, 2.345 with scale 2 and
     * ROUND_HALF_UP gives "2.35".
     */
    public static String roundBigDecimal(BigDecimal rawDecimal, int scale, int roundingMode) {
        String roundDecimal = null;
        if (rawDecimal != null) {
            roundDecimal = rawDecimal.setScale(scale, roundingMode).toString();
        }
        return roundDecimal;
    }

    public static String[] splitAmount(final BigDecimal amount) {
        String[] strings = null;
        if (amount != null) {
            // transformMoney always gives two decimals, so 12.5 splits into ["12","50"].
            strings = transformMoney(amount).split("\\.");
            if (strings.length != 2) {
                strings = new String[]{strings[0], "00"};
            }
        }
        return strings;
    }

    public static String[] splitAmount(final String amount) {
        String[] strings = null;
        if (!TextUtils.isEmpty(amount)) {
            // Unlike the BigDecimal overload, existing decimals are not padded: "12.5" gives
            // ["12","5"], while "12" gives ["12","00"].
            strings = amount.split("\\.");
            if (strings.length != 2) {
                // 没有小数部分时补 "00"
                strings = new String[]{strings[0], "00"};
            }
        }
        return strings;
    }

    public static String transformAmount(BigDecimal amount) {
        String s = "";
        if (amount != null) {
            DecimalFormat df = new DecimalFormat("0.00");
            String f = df.format(amount);
            NumberFormat nf = NumberFormat.getInstance();
            // NumberFormat drops trailing zeros and adds grouping, which is then stripped: 1234.50
            // gives "1,234.5" and then "1234.5".
            s = nf.format(new BigDecimal(f)).replaceAll(",", "");
        }
        return s;
    }

    public static String transformDiscount(BigDecimal discount) {
        String s = "";
        if (discount != null) {
            // Turns a fraction into a ten-point discount: 0.85 gives "8.5", and 0.8 gives "8.0",
            // which is trimmed to "8".
            BigDecimal bigD = discount.multiply(new BigDecimal(10));
            s = new DecimalFormat("0.0").format(bigD);
            if ("0".equals(s.split("\\.")[1])) {
                s = s.split("\\.")[0];
            }
        }
        return s;
    }

    public static String transformMoney(BigDecimal amount) {
        String s = "";
        if (amount != null) {
            // Always two decimals with half-even rounding, so 3 gives "3.00" and 2.345 gives
            // "2.34".
            s = new DecimalFormat("0.00").format(amount);
        }
        return s;
    }

    public static String transformMoneyPretty(final BigDecimal amount) {
        String s = "";
        if (amount != null) {
            // Rounds half-up before formatting, so 2.345 gives "2.35" instead of the half-even
            // "2.34".
            BigDecimal bigD = amount.setScale(2, BigDecimal.ROUND_HALF_UP);
            s = new DecimalFormat("0.00").format(bigD);
            String[] strings = s.split("\\.");
            if (strings.length == 2) {
                // Trailing zeros are trimmed: "12.00" gives "12", "12.50" gives "12.5", and
                // "12.35" is kept as it is.
                if (TextUtils.equals(strings[1], "00")) {
                    s = strings[0];
                } else {
                    char[] chars = strings[1].toCharArray();
                    if (chars.length == 2 && chars[1] == '0') {
                        s = strings[0] + "." + chars[0];
                    }
                }
            }
        }
        return s;
    }

    public static String transformPercent(BigDecimal percent) {
        String s = "";
        // Only non-negative values are formatted; the value is printed as it stands with "%"
        // appended, so 12.5 gives "12.5%".
        if (percent != null && percent.compareTo(new BigDecimal(0)) != -1) {
            percent.divide(new BigDecimal(100));
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMinimumFractionDigits(0);
            s = numberFormat.format(percent.doubleValue());
            s += "%";
        }
        return s;
    }

    public static String transformPercentage(BigDecimal amount) {
        String s = "";
        if (amount != null) {
            // The percent instance multiplies by 100, so 0.1234 gives "12.34%", and 0.5 gives
            // "50.00%", which is trimmed to "50%".
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMinimumFractionDigits(2);
            s = String.valueOf(percentInstance.format(amount.doubleValue()));
            if ("00%".equals(s.split("\\.")[1])) {
                s = s.split("\\.")[0] + "%";
            }
        }
        return s;
    }

    public static String transformPercentageWithoutLabel(BigDecimal percent) {
        String s = "";
        if (percent != null && percent.compareTo(new BigDecimal(0)) != -1) {
            // Scales a fraction to a percentage without the sign: 0.125 gives "12.5", and negative
            // input gives "".
            percent = percent.multiply(new BigDecimal(100));
            NumberFormat numberFormat = NumberFormat.getNumberInstance();
            numberFormat.setMinimumFractionDigits(0);
            s = String.valueOf(numberFormat.format(percent.doubleValue()));
        }
        return s;
    }

}
