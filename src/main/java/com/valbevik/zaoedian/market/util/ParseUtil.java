/*
 * Parses text to float, double, int, long or money, falling back to 0 for empty or unreadable
 * input. It formats numbers with a fixed one or two decimals and always a point separator. It also
 * holds text helpers: applying a replacement word list, turning a spoken Chinese number into a
 * float, and cutting a string at a numeral that follows other characters. chineseNumber2Int relies
 * on numMap to turn Chinese digits into ASCII before it scans for 十 and 百. isNumber and
 * chinesename use the two character arrays to decide what counts as a numeral.
 */
package com.valbevik.zaoedian.market.util;

import com.valbevik.zaoedian.market.ui.speech.bean.BeVoiceLexicon;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 工具类
 */
public class ParseUtil {

    /**
     * Input that StringUtil.isEmpty rejects, or that Float.parseFloat cannot read, gives 0, so "0"
     * and "abc" cannot be told apart.
     */
    public static float parseFloat(String val) {
        if (!StringUtil.isEmpty(val)) {
            try {
                return Float.parseFloat(val);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public static String format(String val) {
        double value = parseDouble(val);
        // Unreadable text formats as "0.00".
        return format(value);
    }

    public static String format(double value) {
        DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
        // Always two decimals with DecimalFormat's default half-even rounding, e.g. 0.125 gives
        // "0.12". The separator is always a point.
        return df.format(value);
    }

    public static double parseDouble(String val) {
        if (!StringUtil.isEmpty(val)) {
            try {
                return Double.parseDouble(val);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * .小数点后两位
     */
    public static double parseMoney(String val) {
        if (!StringUtil.isEmpty(val)) {
            try {
                // new BigDecimal(double) keeps the exact binary value, so rounding judges halves
                // on it. For example, "2.675" is stored just below 2.675 and gives 2.67.
                BigDecimal b = new BigDecimal(Double.parseDouble(val));
                return b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public static int parseInt(String val) {
        if (!StringUtil.isEmpty(val)) {
            try {
                // Decimals such as "12.5", or values outside the int range, fail to parse and give
                // 0.
                return Integer.parseInt(val);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    public static long parseLong(String val) {
        if (!StringUtil.isEmpty(val)) {
            try {
                return Long.parseLong(val);
            } catch (Exception e) {
            }
        }
        return 0;
    }

    /**
     * 保留一位小数
     */
    public static String format_one(String val) {
        double value = parseDouble(val);
        return format_one(value);
    }

    /**
     * 保留一位小数
     */
    public static String format_one(double value) {
        // Rounding is half-even, so 2.25 gives "2.2" and 2.35 gives "2.4"; the separator is always
        // a point.
        DecimalFormat df = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(value);
    }

    /**
     * 按词库将文本中的旧词替换为新词
     */
    public static String getStrChinese(List<BeVoiceLexicon> listBVL, String str) {
        if (!StringUtil.isEmpty(str) && listBVL != null && listBVL.size() > 0) {
            for (BeVoiceLexicon bVL : listBVL) {
                // Rules apply in list order, each to the output of the previous one, so a later
                // rule can change text an earlier one produced.
                str = str.replace(bVL.getOldStr(), bVL.getNewStr());
            }
        }
        return str;
    }

    /**
     * Replaces Chinese digits with ASCII digits, then expands 十 and 百 into place digits and drops
     * any other character. Examples: "三十五" gives 35, "十二" gives 12, "两百" gives 200. "一百五" becomes
     * "1百5", which gives 150. "一百零五" becomes "1百05", which gives 105. Empty input, a result of 0,
     * or text that fails to parse all return 1.
     */
    public static float chineseNumber2Int(String chineseNumber) {
        if (StringUtil.isEmpty(chineseNumber)) {
            return 1;
        }
        // HashMap order is unspecified, but every key is one character and no replacement contains
        // a key, so the order does not change the result.
        for (String val : numMap.keySet()) {
            chineseNumber = chineseNumber.replace(val, numMap.get(val));
        }
        StringBuilder sb = new StringBuilder();
        boolean b = false;// "百"后跟有数字时，末尾是否需要补0
        for (int i = 0; i < chineseNumber.length(); i++) {
            char ch = chineseNumber.charAt(i);
            if (Character.isDigit(ch)) {// 如果是数字，直接添加
                sb.append(ch);
            } else if (ch == '.') {// 如果是点，直接添加
                sb.append(ch);
            } else if (ch == '十') {// 如果是十，则判断是"几十"还是"十几"，分别增添数字或者0
                if (i == 0) {
                    sb.append("1");
                    if (((i + 1) >= chineseNumber.length()) || (!Character.isDigit(chineseNumber.charAt(i + 1)))) {
                        sb.append("0");
                    }
                    b = false;
                } else {
                    // When 十 follows a non-digit, a 1 is supplied, so a bare 十 there stands for
                    // ten.
                    if (!Character.isDigit(chineseNumber.charAt(i - 1))) {
                        sb.append("1");
                    }
                    if ((i + 1 >= chineseNumber.length())
                            || (!Character.isDigit(chineseNumber.charAt(i + 1)))) {
                        sb.append("0");
                    }
                    b = false;
                }
            } else if (ch == '百') {
                // A leading 百 adds nothing, so "百" alone yields an empty string and returns 1.
                if (i == 0) {
                    b = false;
                } else if (Character.isDigit(chineseNumber.charAt(i - 1))) {
                    // The flag is set when exactly one digit follows 百, as in "1百5", so that digit
                    // is later padded to tens. It is not set for a 0 followed by another digit, as
                    // in "1百05", which already has three places.
                    if ((i + 1 < chineseNumber.length())
                            && (Character.isDigit(chineseNumber.charAt(i + 1)))
                            && !(chineseNumber.charAt(i + 1) == '0' && i + 2 < chineseNumber.length()
                            && Character.isDigit(chineseNumber.charAt(i + 2)))) {
                        b = true;
                    } else {
                        b = false;
                    }

                    if ((i + 1 >= chineseNumber.length())
                            || (!Character.isDigit(chineseNumber.charAt(i + 1)))) {
                        sb.append("00");
                        b = false;
                    }
                }
            }

            // The flag from 百 holds until the last character, where one trailing 0 turns "15" into
            // "150".
            if ((b)
                    && (i == chineseNumber.length() - 1)) {// "百"后只跟一位数字时，末尾补0
                b = false;
                sb.append("0");
            }
        }
        float result = parseFloat(sb.toString());
        // Zero is mapped to 1, so "零" also returns 1.
        if (result == 0) {
            result = 1;
        }
        return result;
    }

    /**
     * cnArr counts Chinese numerals one to ten, ASCII digits and 两 as numerals; cnArr1 counts only
     * ASCII digits.
     */
    private static char[] cnArr = {'一', '二', '三', '四', '五', '六', '七', '八', '九', '十',
            '1', '2', '3', '4', '5', '6', '7', '8', '9', '0', '两'};
    private static char[] cnArr1 = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0'};

    private static Map<String, String> numMap = new HashMap<>();

    static {
        numMap.put("零", "0");
        numMap.put("一", "1");
        numMap.put("二", "2");
        numMap.put("三", "3");
        numMap.put("四", "4");
        numMap.put("五", "5");
        numMap.put("六", "6");
        numMap.put("七", "7");
        numMap.put("八", "8");
        numMap.put("九", "9");
        numMap.put("两", "2");
        numMap.put("俩", "2");
        numMap.put("点", ".");
    }


    /**
     * Returns the text before the first numeral that comes after at least one non-numeral. Leading
     * numerals are kept: "3a5" gives "3a" and "a3b" gives "a". If no such numeral exists, the
     * whole string is returned.
     */
    public static String chinesename(String str, boolean isNumber) {
        if (!StringUtil.isEmpty(str)) {
            boolean isFlag = false;
            for (int i = 0; i < str.length(); i++) {
                if (isNumber(str.charAt(i), isNumber)) {
                    if (isFlag)
                        return str.substring(0, i);
                } else {
                    isFlag = true;
                }
            }
        }
        return str;
    }

    public static boolean isNumber(char ch, boolean isNumber) {
        // true accepts ASCII digits only; false also accepts the Chinese numerals and 两 in cnArr.
        char[] array = isNumber ? cnArr1 : cnArr;
        for (char c : array) {
            if (ch == c) {
                return true;
            }
        }
        return false;
    }
}
