/*
 * Pins down DateUtils' day rules: same-day checks on strings in the year年month月day日 pattern, day
 * counts between dates, and naming a date string relative to today.
 */
package com.pelbetra.huiaj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.junit.Test;

/** The day rules that the home pop-up ad and the coupon dates rest on. */
public class DateUtilsTest {

    @Test
    public void sameDayComparesCalendarDaysOnly() throws ParseException {
        // Only whole calendar days count here: the same month and day in different years is not
        // the same day.
        assertTrue(DateUtils.isSameDay("2018年05月01日", "2018年05月01日"));
        assertFalse(DateUtils.isSameDay("2018年05月01日", "2019年05月01日"));
    }

    /**
     * A string in another pattern throws ParseException rather than returning false, so callers
     * must catch it.
     */
    @Test(expected = ParseException.class)
    public void sameDayRejectsAnotherPattern() throws ParseException {
        DateUtils.isSameDay("2018-05-01", "2018年05月01日");
    }

    @Test
    public void daysBetweenCountsLeapYearsAcrossNewYear() throws ParseException {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        // Days count across the new year: Dec 30 to Jan 2 is 3. The second case spans leap year
        // 2016, so 366 + 1 = 367.
        assertEquals(3, DateUtils.daysBetween(f.parse("2015-12-30"), f.parse("2016-01-02")));
        assertEquals(367, DateUtils.daysBetween(f.parse("2016-01-01"), f.parse("2017-01-02")));
    }

    @Test
    public void describeDayNamesToday() {
        // Today is formatted with DateUtils' own format so that describeDay can parse it back;
        // text it cannot parse gives null.
        String today = DateUtils.getDateFormat().format(new Date());
        assertEquals("今天", DateUtils.describeDay(today));
        assertEquals(null, DateUtils.describeDay("not a day"));
    }
}
