package com.galbeto.fauna.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the server sends them ("yyyy-MM-dd HH:mm:ss") and as the screens show them.
 */
public class DateUtils {

    private static final String FULL = "yyyy-MM-dd HH:mm:ss";

    private static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static String convertDateToYMD(Date date) {
        return format(date, "yyyy-MM-dd");
    }

    public static String convertDateToYM(Date date) {
        return format(date, "yyyy-MM");
    }

    /** A server time ("yyyy-MM-dd HH:mm:ss", or just "yyyy-MM-dd"); null when it cannot be read. */
    public static Date convertStringToDate(String text) {
        if (text == null) {
            return null;
        }
        for (String pattern : new String[]{FULL, "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.CHINA).parse(text.trim());
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return null;
    }

    public static Date string2Date(String text) {
        return convertStringToDate(text);
    }

    public static Date getDateBefore(Date date, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return calendar.getTime();
    }

    /** The date the given number of days after date, in the pattern. */
    public static String formatChineseDate(Date date, int days, String pattern) {
        return format(getDateBefore(date, -days), pattern);
    }

    /** Time left as "HH:mm:ss", with "N天" in front when a day or more is left; zero when past. */
    public static String formatCountingDown(long millis) {
        long seconds = Math.max(0L, millis) / 1000;
        long days = seconds / 86400;
        String clock = String.format(Locale.CHINA, "%02d:%02d:%02d", (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        return days > 0 ? days + "天" + clock : clock;
    }

    /** "刚刚", "N分钟前", "N小时前", "N天前" within a week, then the date. */
    public static String transformPublishTime(String time) {
        Date date = convertStringToDate(time);
        if (date == null) {
            return time == null ? "" : time;
        }
        long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "刚刚";
        } else if (minutes < 60) {
            return minutes + "分钟前";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "小时前";
        } else if (minutes < 7 * 24 * 60) {
            return minutes / (24 * 60) + "天前";
        }
        return convertDateToYMD(date);
    }
}
