/*
 * Converts between date and time strings in fixed layouts: a Chinese-unit form with 年月日时分秒, a dash
 * form yyyy-MM-dd HH:mm:ss, slash dates and bare times, and renders the current date in some of
 * them. The Chinese-unit methods all go through parseChineseDateTime. Each call builds its own
 * SimpleDateFormat in the default locale and time zone, which parses leniently, and nothing is
 * shared between calls. Failures are caught and become null, an empty string or false instead of
 * exceptions.
 */
package com.pelbetra.huiaj.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import dravalin.com.commonlibrary.log.LogUtil;

/**
 * 时间相关的工具方法
 */
public class TimeUtils {
    /**
     * The quoted space is a literal and matches a plain space, the same as writing it unquoted.
     */
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd' 'HH:mm:ss";

    /**
     * @param str like 2015年12月25日18时32分40秒
     * @return
     */
    public static Date parseChineseDateTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        Date d = null;
        try {
            // Lenient parsing rolls out-of-range fields over, so month 13 lands in January of the
            // next year. Text missing the time part fails and gives null.
            d = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug("TimeUtils", "时间格式有误");
        }
        return d;

    }

    /**
     * @param str like 18:32:40
     * @return
     */
    public static Date parseTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss");
        Date d = null;
        try {
            // With no date fields, the result falls on the first day of the epoch in local time,
            // so only the time of day is meaningful in comparisons.
            d = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug("TimeUtils", "时间格式有误");
        }
        return d;

    }

    public static Date parseDateMinute(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date d = null;
        try {
            // parse(String) need not consume all the text, so dash text ending in seconds still
            // parses with the seconds ignored, e.g. a time of 16:20:52 becomes 16:20.
            d = format.parse(str);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug("TimeUtils", "时间格式有误");
        }
        return d;

    }

    /**
     * 格式化为时间
     *
     * @param str like 18:32:40
     * @return
     */
    public static final String formatHourMinute(String str) {
        String strMonthDay;
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        Date date = parseTime(str);
        // Drops the seconds: "18:32:40" → "18:32"; unparsable input gives "".
        strMonthDay = date == null ? "" : format.format(date);
        return strMonthDay;
    }

    /**
     * 格式化为时间
     *
     * @return like:2015-12-18 14:35:45
     */
    public static final String getNowDateTime() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN);
        Date now = new Date(System.currentTimeMillis());
        String strNow = format.format(now);
        return strNow;
    }


    /**
     * 格式化为时间
     *
     * @param str like 2015年12月25日18时32分40秒
     * @return like:2015-12-18 14:35:45
     */
    public static final String formatDateTime(String str) {
        SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN);
        Date date = parseChineseDateTime(str);
        // Rewrites the Chinese-unit form into DATE_TIME_PATTERN, e.g. 18时32分40秒 becomes 18:32:40
        // after the dashed date; unparsable input gives "".
        String strMonthDay = date == null ? "" : format.format(date);
        return strMonthDay;
    }

    /**
     * 获取后一天的日期
     *
     * @param str like 2015年12月25日18时32分40秒
     * @return like:2015年12月25日
     */
    public static String getNextDay(String str) {
        String strMonthDay = null;
        try {
            Date date = parseChineseDateTime(str);

            SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
            // Formatting to a day-only string and parsing it back sets the time to midnight before
            // the day is added. Calendar carries the month and year, so the last day of December
            // becomes the first of January. Unparsable input makes format throw, which is caught,
            // and null is returned.
            String fromdate = format.format(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(fromdate));
            // 设置为后一天
            calendar.add(Calendar.DAY_OF_YEAR, +1);
            String afterDate = (format.format(calendar.getTime()));
            System.out.println(afterDate);
            strMonthDay = afterDate;
            System.out.println(strMonthDay);
        } catch (Exception e) {
        }
        return strMonthDay;

    }

    /**
     * 将一个时间增加天后返回一个新的时间
     */
    public static String addDays(String date, int day) {
        String s = null;
        try {
            SimpleDateFormat format = new SimpleDateFormat(
                    "yyyy/MM/dd");
            Calendar calendar = Calendar.getInstance();
            // Negative day counts move backwards. Calendar rolls across months and years, so 12/30
            // plus 3 gives 01/02 of the next year. A ParseException returns null.
            calendar.setTime(format.parse(date));
            calendar.add(Calendar.DAY_OF_YEAR, day);
            s = format.format(calendar.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 获取昨天的日期
     *
     * @return like:12月25日
     */
    public static String getYesterdayDate() {
        String strMonthDay = null;
        try {
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            String fromdate = format.format(date);
            System.out.println(fromdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(fromdate));
            // 设置为前一天
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            String afterDate = (format.format(calendar.getTime()));
            System.out.println(afterDate);
            // The returned value is the current instant minus 86,400 seconds, shown as month and
            // day only, with no year.
            long dianum = date.getTime() / 1000 - 24 * 60 * 60;
            date.setTime(dianum * 1000);
            strMonthDay = format.format(date).toString();
            System.out.println(strMonthDay);
        } catch (Exception e) {
        }
        return strMonthDay;
    }

    /**
     * 获取前一天的日期
     *
     * @param str like 2015年12月25日18时32分40秒
     * @return like:12月25日
     */
    public static String getPreviousDay(String str) {
        String strMonthDay = null;
        try {
            Date date = parseChineseDateTime(str);

            SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
            String fromdate = format.format(date);
            System.out.println(fromdate);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(format.parse(fromdate));
            // 设置为前一天
            calendar.add(Calendar.DAY_OF_YEAR, -1);
            String afterDate = (format.format(calendar.getTime()));
            System.out.println(afterDate);
            // Subtracts 86,400 seconds from the parsed instant, so shortly after midnight on the
            // first of a month the result is the last day of the previous month. Unparsable input
            // makes format throw, and the catch returns null.
            long dianum = date.getTime() / 1000 - 24 * 60 * 60;
            date.setTime(dianum * 1000);
            strMonthDay = format.format(date).toString();
            System.out.println(strMonthDay);
        } catch (Exception e) {
        }
        return strMonthDay;
    }

    /**
     * 获取今天日期
     *
     * @return like:12月25日
     */
    public static final String getTodayChinese() {
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        Date now = new Date(System.currentTimeMillis());
        String strNow = format.format(now);
        return strNow;
    }

    /**
     * 格式化为时间
     *
     * @param str like 2015-12-18 16:20:52
     * @return like:12月25日
     */
    public static final String formatMonthDay(String str) {
        String strMonthDay = "";
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        try {
            // The input must match the dash pattern through the seconds, e.g. a time of 16:20:52.
            // The result keeps only the month and day, and a failure gives "".
            Date date = format2.parse(str);
            strMonthDay = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug("TimeUtils", "时间格式有误");
        }

        return strMonthDay;
    }

    /**
     * 获取今天日期(包括年)
     *
     * @return like:2015年12月25日
     */
    public static final String getTodayChineseDate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date now = new Date(System.currentTimeMillis());
        String strNow = format.format(now);
        return strNow;
    }

    /**
     * 格式化为时间
     *
     * @param str like 2015年12月25日18时32分40秒
     * @return like:2015年12月25日
     */
    public static final String formatChineseDate(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        Date date = parseChineseDateTime(str);
        // Keeps only the date part of the Chinese-unit form; unparsable input gives "".
        String strMonthDay = date == null ? "" : format.format(date);
        return strMonthDay;
    }

    /**
     * 获取当前的时间戳，精确到秒
     *
     * @return like:1450700460
     */
    public static String getTimestampSeconds() {
        // Taking the first ten digits of a 13-digit millisecond count equals dividing by 1000:
        // 1234567890123 → "1234567890".
        String ts = String.valueOf(System.currentTimeMillis()).toString()
                .substring(0, 10);
        return ts;
    }

    /**
     * 比较时间：downtime是否在current之前
     *
     * @param current like 2015年12月25日18时32分40秒
     * @param downtime like 10:00:15
     * @return true if the current is after downtime; else false.
     */
    public static boolean isTimeAfter(String current, String downtime) {
        DateFormat df = new SimpleDateFormat("HH:mm:ss");
        boolean isAfter = false; // result
        LogUtil.logJson("downTime", downtime);

        try {
            // 只取current的时分秒部分进行比较
            Date date2 = df.parse(df.format(parseChineseDateTime(current)));
            Date date1 = df.parse(downtime);
            if (date2.getTime() > date1.getTime()) {
                isAfter = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAfter;
    }


    /**
     * 比较指定时间格式的时间前后
     *
     * @param time1 第一个时间
     * @param time2 第二个时间
     * @param timePattern 时间格式,比如HH:mm:ss,yyyy年MM月dd日HH时mm分ss秒
     * @return true 表示第一个时间在第二个时间之后，否则返回false
     */
    public static boolean isAfter(String time1, String time2, String timePattern) {
        DateFormat df = new SimpleDateFormat(timePattern);
        boolean isAfter = false; // result

        try {
            Date dateSepcified = df.parse(time1);
            Date dateCurrent = df.parse(time2);
            // The comparison is strictly later: equal times give false, and so does a parse
            // failure of either string.
            if (dateSepcified.getTime() > dateCurrent.getTime()) {
                isAfter = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isAfter;
    }


    /**
     * 格式化时间
     *
     * @param str like:2015-12-18 21:17:41
     * @return like:2015年12月23日 21:17
     */
    public static final String formatChineseDateMinute(String str) {
        String strMonthDay = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        SimpleDateFormat format2 = new SimpleDateFormat("yyyy-MM-dd' 'HH:mm:ss");
        try {
            // Converts the dash form with seconds to the Chinese-unit date plus hours and minutes,
            // so 21:17:41 becomes 21:17 after the 日; a failure gives "".
            Date date = format2.parse(str);
            strMonthDay = format.format(date);
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.logDebug("TimeUtils", "时间格式有误");
        }

        return strMonthDay;
    }

}
