/*
 * Adds, subtracts and multiplies double amounts through BigDecimal, rounding half-up to two
 * decimals. It renders prices as HTML text with a coloured, enlarged whole part. It also attaches
 * a watcher that limits what can be typed into a price field.
 */
package com.valbevik.zaoedian.market.util;

import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

/**
 * 金额计算、处理
 */
public class PriceUtil {
    /**
     * 金额相乘 保留小数点后两位 四舍五入
     */
    public static BigDecimal amountMultiply(double a, double b) {
        // Each factor is taken as its shortest decimal form, so 9.9 × 0.35 = 3.465 rounds up to
        // 3.47; e.g. 19.99 × 3 gives 59.97.
        BigDecimal a1 = BigDecimal.valueOf(a);
        BigDecimal b1 = BigDecimal.valueOf(b);
        return a1.multiply(b1).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 金额相加 保留小数点后两位 四舍五入
     */
    public static BigDecimal amountAdd(double a, double b) {
        // new BigDecimal(double) keeps the exact binary value, unlike valueOf in amountMultiply.
        // So amountAdd(1.005, 0) gives 1.00, because 1.005 is stored just below itself.
        BigDecimal a1 = new BigDecimal(a);
        BigDecimal b1 = new BigDecimal(b);
        return a1.add(b1).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 金额相减 保留小数点后两位 四舍五入
     */
    public static BigDecimal amountSubtract(double a, double b) {
        // Subtraction keeps exact binary values the same way, then rounds half-up to two places.
        BigDecimal a1 = new BigDecimal(a);
        BigDecimal b1 = new BigDecimal(b);
        return a1.subtract(b1).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Format slots are prefix, whole part, two-digit fraction and suffix. The whole part follows ¥
     * and is enlarged twice; the two templates differ only in colour.
     */
    public static final String str_anew = "%s<font color='#05a832'>¥<big><big>%s</big></big></font><font color='#05a832'>.%s</font>%s";
    public static final String str_anew_yellow = "%s<font color='#ff9e04'>¥<big><big>%s</big></big></font><font color='#ff9e04'>.%s</font>%s";

    public static Spanned getAnewString(String head, double amount, String end) {
        String doubleStr = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
        // "0.00" with US symbols always gives one point and two digits after it; for example, 12.5
        // gives "12.50". The whole and fraction parts are read from that.
        List<String> list = StringUtil.getStringList(doubleStr, ".");
        return Html.fromHtml(String.format(str_anew, head, list.get(0), list.get(1), end));
    }

    public static Spanned getAnewString(String head, double amount, String end, String str) {
        String doubleStr = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US)).format(amount);
        List<String> list = StringUtil.getStringList(doubleStr, ".");
        // The caller's template must take four %s slots in the same order as str_anew.
        return Html.fromHtml(String.format(str, head, list.get(0), list.get(1), end));
    }

    /**
     * 限制金额输入：最多两位小数，以"."开头时补0，以0开头且后面不是"."时只保留0
     */
    public static void setPricePoint(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = s.toString();
                if (str.contains(".")) {
                    // Digits after the point equal length-1-index. When there are more than 2, the
                    // text is cut at index+3, so "12.345" becomes "12.34". setText re-enters this
                    // watcher with the shorter text, which then passes.
                    if (str.length() - 1 - str.indexOf(".") > 2) {
                        s = str.subSequence(0, str.indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading point gets a 0 before it, so "." becomes "0." with the cursor after
                // the point.
                if (str.startsWith(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }
                // A leading 0 may only be followed by a point, so "05" is cut back to "0".
                if (str.startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!str.substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
