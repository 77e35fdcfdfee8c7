/*
 * String helpers for blank tests, null-aware equality, mainland mobile number patterns, a leading
 * image span, and completing image or web addresses with the API root or a scheme.
 */
package com.valbevik.zaoedian.market.util;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.widget.TextView;

import com.valbevik.zaoedian.market.http.AppClient;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtil {
    /**
     * 11 digits with a second digit of 3 to 9: "13812345678" passes and "12812345678" fails.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");// 大陆手机号
    private static final Pattern MOBILE_LOOSE = Pattern.compile("^1\\d{10}$");
    private static final Pattern SCHEME = Pattern.compile("^[a-zA-Z][a-zA-Z0-9+.-]*:.*");

    /**
     * null 或只有空白字符
     */
    public static boolean isEmpty(String str) {
        // trim strips only characters up to U+0020, so a full-width space alone still counts as
        // content.
        return str == null || str.trim().length() == 0;
    }

    public static boolean isEmptyTv(TextView tv) {
        return isEmpty(tv.getText().toString());
    }

    /**
     * 比较两个字符串，null 安全（两个都为 null 时相同）
     */
    public static boolean sameStr(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * 手机号校验；isLoose 为 true 时只要求 1 开头的 11 位数字
     */
    public static boolean mobilePhone(String phone, boolean isLoose) {
        if (isEmpty(phone)) {
            return false;
        }
        // The number is trimmed before matching, so " 13812345678 " passes.
        return (isLoose ? MOBILE_LOOSE : MOBILE).matcher(phone.trim()).matches();
    }

    /**
     * 文字前面加一个图标（如押金标志）
     */
    public static CharSequence getImageSpanStr(String text, int drawableRes, Context context) {
        // Two leading spaces: the image covers the first and the second is a gap before the text;
        // null text gives only the icon.
        SpannableString ss = new SpannableString("  " + (text == null ? "" : text));
        ss.setSpan(new CenteredImageSpan(context, drawableRes), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 图片地址：完整地址原样返回，相对地址补上接口根地址
     */
    public static String isImageUrl(String url) {
        if (isEmpty(url)) {
            return "";
        }
        url = url.trim();
        if (SCHEME.matcher(url).matches()) {
            return url;
        }
        // Protocol-relative addresses are given http.
        if (url.startsWith("//")) {
            return "http:" + url;
        }
        // Relative paths lose one leading slash before the API root is prepended: "/img/a.png"
        // becomes baseUrl() + "img/a.png".
        return AppClient.baseUrl() + (url.startsWith("/") ? url.substring(1) : url);
    }

    /**
     * 按分隔符拆分（分隔符按字面处理，不是正则），如 ("12.50", ".") → [12, 50]
     */
    public static List<String> getStringList(String s, String sep) {
        List<String> list = new ArrayList<>();
        int start = 0;
        int index;
        // Empty pieces are kept: ("a..b", ".") gives [a, "", b], and a trailing separator adds an
        // empty last item.
        while ((index = s.indexOf(sep, start)) >= 0) {
            list.add(s.substring(start, index));
            start = index + sep.length();
        }
        list.add(s.substring(start));
        return list;
    }

    /**
     * 网址没有协议时补上 http://
     */
    public static String checkUrl(String url) {
        url = url.trim();
        if (SCHEME.matcher(url).matches()) {
            return url;
        }
        return "http://" + url;
    }
}
