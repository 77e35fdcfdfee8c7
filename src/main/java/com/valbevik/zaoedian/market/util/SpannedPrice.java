/*
 * Builds styled price text for display. The main overload formats the price to two decimals,
 * splits the result at the dot, and wraps the whole part and the fraction in font-color tags
 * between an optional prefix and suffix, all parsed by Html.fromHtml. The other overloads fill in
 * empty affixes or parse a string price. getStrikethrougshSpan strikes through the second half of
 * two joined strings.
 */
package com.valbevik.zaoedian.market.util;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;

public class SpannedPrice {

    public static Spanned getAnewString(String preString, double price, String afterString) {
        try {
            // US symbols force '.' as the decimal separator, so the split below finds it in any
            // locale. For example, 12.5 becomes "12.50", then ["12", "50"], and renders as ¥12.50.
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            List<String> list = StringUtil.getStringList(df.format(price), ".");
            // preString and afterString go into the markup as is, so any tags they contain are
            // parsed as HTML.
            return Html.fromHtml(String.format("%s<font color='#05a832'>¥%s</font><font color='#05a832'>.%s</font>%s", preString, list.get(0), list.get(1), afterString));
        } catch (Exception e) {
            // Any failure, such as a split that yields fewer than two parts, still renders the
            // same prefix and suffix around ¥0.00.
            return Html.fromHtml(String.format("%s<font color='#05a832'>¥%s</font><font color='#05a832'>.%s</font>%s", preString, "0", "00", afterString));
        }

    }

    public static Spanned getAnewString(double price, String afterString) {
        return getAnewString("", price, afterString);
    }

    public static Spanned getAnewString(double price) {
        return getAnewString("", price, "");
    }
    public static Spanned getAnewString(String price) {
        return getAnewString("", ParseUtil.parseDouble(price), "");
    }

    /**
     * 后半部分带删除线
     */
    public static Spanned getStrikethrougshSpan(String preStr, String afterStr) {
        SpannableString ss = new SpannableString(preStr + afterStr);
        StrikethroughSpan textSpan = new StrikethroughSpan();
        // For example, "Was " plus "20.00" strikes indexes 4 to 9, covering only the second part.
        ss.setSpan(textSpan, preStr.length(), preStr.length() + afterStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


}
