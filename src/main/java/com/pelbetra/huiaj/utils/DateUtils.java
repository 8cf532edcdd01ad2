/*
 * Parses dates written in the 年/月/日 pattern with a per-thread SimpleDateFormat and compares them
 * with today or with each other by calendar year and day of year. getDayOffset gives -1, 0 or 1
 * for yesterday, today or tomorrow, and DAY_NOT_ADJACENT otherwise. describeDay turns those three
 * offsets into fixed labels. daysBetween works on Date values and adds whole year lengths when the
 * years differ.
 */
package com.pelbetra.huiaj.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    private static final int DAY_AFTER = 1;
    private static final int DAY_BEFORE = -1;
    private static final int DAY_SAME = 0;
    /**
     * Stands for any offset outside -1..1, so describeDay's switch matches no case and keeps the
     * input string.
     */
    private static final int DAY_NOT_ADJACENT = 10000;
    /**
     * SimpleDateFormat holds mutable parse state, so each thread gets its own instance, created
     * lazily by getDateFormat.
     */
    private static ThreadLocal<SimpleDateFormat> dateFormat = new ThreadLocal<>();

    public static SimpleDateFormat getDateFormat() {
        if (dateFormat.get() == null) {
            dateFormat.set(new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA));
        }
        return dateFormat.get();
    }

    /**
     * A parse failure prints the stack trace and returns null; a parsable day that is not adjacent
     * to today comes back unchanged.
     */
    public static String describeDay(String day) {
        try {
            switch (getDayOffset(day)) {
                case DAY_BEFORE:
                    day = "昨天";
                    break;

                case DAY_SAME:
                    day = "今天";
                    break;

                case DAY_AFTER:
                    day = "明天";
                    break;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            day = null;
        }
        return day;
    }

    /**
     * Years are compared first, so a date in any other year gives DAY_NOT_ADJACENT, including the
     * last day of the previous year.
     */
    public static int getDayOffset(String day) throws ParseException {
        Calendar today, otherDay;
        today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        otherDay = Calendar.getInstance();
        otherDay.setTime(getDateFormat().parse(day));

        if (otherDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            // Example: if today is day 65 of the year, a parsed day 66 gives 66 - 65 = 1; a
            // difference of 2 or more matches no case and falls through to DAY_NOT_ADJACENT.
            switch (otherDay.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) {
                case -1:
                    return -1;
                case 0:
                    return 0;
                case 1:
                    return 1;
            }
        }

        return DAY_NOT_ADJACENT;
    }

    /**
     * Uses the same year and day-of-year test as the -1 case of getDayOffset; an unparsable string
     * throws ParseException.
     */
    public static boolean isYesterday(String day) throws ParseException {
        Calendar today, otherDay;
        today = Calendar.getInstance();
        today.setTime(new Date(System.currentTimeMillis()));
        otherDay = Calendar.getInstance();
        otherDay.setTime(getDateFormat().parse(day));

        return otherDay.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && (otherDay.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR)) == -1;
    }

    /**
     * 计算两个日期之间相差的天数
     *
     * @param smdate 较小的时间
     * @param bdate  较大的时间
     * @return 相差天数
     */

    public static int daysBetween(Date smdate, Date bdate) {
        // Only calendar fields are read, so the time of day of either Date does not change the
        // result.
        Calendar cal = Calendar.getInstance();
        cal.setTime(smdate);
        Calendar calBig = Calendar.getInstance();
        calBig.setTime(bdate);
        int days;
        int day1 = cal.get(Calendar.DAY_OF_YEAR);
        int day2 = calBig.get(Calendar.DAY_OF_YEAR);
        int year1 = cal.get(Calendar.YEAR);
        int year2 = calBig.get(Calendar.YEAR);
        if (year1 != year2) //不同年
        {
            int timeDistance = 0;
            // Adds the length of every year from year1 up to, but not including, year2 with the
            // Gregorian rule: divisible by 400 gives 366, by 100 alone gives 365, by 4 otherwise
            // gives 366. If year1 is after year2, nothing is added.
            for (int i = year1; i < year2; i++) {
                if (i % 4 == 0 && i % 100 != 0 || i % 400 == 0) //闰年
                {
                    timeDistance += 366;
                } else //不是闰年
                {
                    timeDistance += 365;
                }
            }
            // Example: day1 = 360 in a 365-day year1 and day2 = 5 in the next year give 365 + (5 -
            // 360) = 10.
            days = timeDistance + (day2 - day1);
        } else {
            System.out.println("判断day2 - day1 : " + (day2 - day1));
            // In the same year the result is the plain day-of-year difference, which is negative
            // when smdate falls after bdate.
            days = day2 - day1;
        }
        return days;
    }
    /**
     * Both strings must parse with getDateFormat; the result is true only for an equal year and
     * day of year.
     */
    public static boolean isSameDay(String first, String second) throws ParseException {
        Calendar firstDate = Calendar.getInstance();
        firstDate.setTime(getDateFormat().parse(first));
        Calendar secondDate = Calendar.getInstance();
        secondDate.setTime(getDateFormat().parse(second));

        return secondDate.get(Calendar.YEAR) == firstDate.get(Calendar.YEAR)
                && (secondDate.get(Calendar.DAY_OF_YEAR) - firstDate.get(Calendar.DAY_OF_YEAR)) == 0;
    }

    /**
     * True when second is the day after first within one year, so a pair straddling the year
     * boundary gives false.
     */
    public static boolean isNextDay(String first, String second) throws ParseException {
        Calendar firstDate = Calendar.getInstance();
        firstDate.setTime(getDateFormat().parse(first));
        Calendar secondDate = Calendar.getInstance();
        secondDate.setTime(getDateFormat().parse(second));

        return secondDate.get(Calendar.YEAR) == firstDate.get(Calendar.YEAR)
                && (secondDate.get(Calendar.DAY_OF_YEAR) - firstDate.get(Calendar.DAY_OF_YEAR)) == 1;
    }
}
