/*
 * Formats epoch-millisecond timestamps with SimpleDateFormat patterns in the device's default time
 * zone. String input is first turned into a long by ParseUtil. getDate drops the milliseconds by
 * formatting a timestamp to whole seconds and parsing it back.
 */
package com.valbevik.zaoedian.market.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 *标准日期格式：yyyy-MM-dd HH:mm:ss
 */
public class TimeUtil {

    /**
     * These patterns are public and not final, so any code can reassign the default that
     * timeFormat(String) uses.
     */
    public static String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";// 年月日时分秒
    public static String hhmmss = "HH:mm:ss";// 时分秒

    public static String timeFormat(String date, String pattern) {
        long lContime = new ParseUtil().parseLong(date);
        return timeFormat(lContime, pattern);
    }

    public static String timeFormat(long date, String pattern) {
        // A new formatter is created on each call, so no formatter instance is shared between
        // threads.
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(new Date(date));
    }

    public static String timeFormat(String date) {
        return timeFormat(date, YYYYMMDDHHMMSS);
    }

    public static Date getDate(long date) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(YYYYMMDDHHMMSS);
            String time = format.format(date);
            // For example, 1,000,500 ms formats to a whole-second string and parses back as
            // 1,000,000 ms. null is returned only if the parse fails.
            return format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

}
