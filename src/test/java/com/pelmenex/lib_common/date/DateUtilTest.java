/*
 * Tests DateUtil's conversions with the default time zone pinned to Asia/Shanghai for each test
 * and restored afterwards, so formatted local times do not depend on the machine. The cases cover
 * reading seconds versus milliseconds, formatting, day and month arithmetic across month ends,
 * month bounds, parsing text and age from a birthday.
 */
package com.pelmenex.lib_common.date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class DateUtilTest {

    /**
     * Holds the JVM-wide default zone from before the test; restoring it keeps the change from
     * reaching other tests in the same JVM.
     */
    private TimeZone saved;

    @Before
    public void fixZone() {
        saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(saved);
    }

    @Test
    public void readsSecondsOrMillisAndFormatsLocalTime() {
        // The boolean marks the value as seconds: the same number times 1000 read as milliseconds
        // must give the same instant.
        DateUtil fromSeconds = new DateUtil(1700000000L, true);
        DateUtil fromMillis = new DateUtil(1700000000000L, false);
        assertEquals("2023-11-15 06:13:20", fromSeconds.getY_M_D_H_M_S());
        assertEquals(fromSeconds.getTimestamp(), fromMillis.getTimestamp());
        assertEquals(1700000000L, fromMillis.getUnixTimestamp());
        assertEquals("20231115", fromSeconds.getSyyyyMMddDate());
        assertEquals("11-15", fromSeconds.getMMddDate());
        // getZeroTime must equal the Unix timestamp of a DateUtil built from that year, month and
        // day alone.
        assertEquals(new DateUtil(2023, 11, 15).getUnixTimestamp(), fromSeconds.getZeroTime());
        assertTrue(fromSeconds.isSameDay(new DateUtil(2023, 11, 15, 23, 59, 59).getTimestamp(), false));
        // isSameDay's flag says whether the value is in seconds: a millisecond value late on the
        // same day matches, and the next day's value in seconds does not.
        assertFalse(fromSeconds.isSameDay(new DateUtil(2023, 11, 16).getUnixTimestamp(), true));
    }

    @Test
    public void movesAcrossMonthsAndBoundsTheMonth() {
        // Months are 1-based. Two days after the 28th of a leap-year February is the first of
        // March, which has 31 days, and one month back gives February's 29.
        DateUtil date = new DateUtil(2024, 2, 28);
        date.addDay(2);
        assertEquals("2024-03-01", date.getY_M_D());
        assertEquals(31, date.getDaysOfThisMonth());
        date.addMonth(-1);
        assertEquals(29, date.getDaysOfThisMonth());
        Date inFebruary = new DateUtil(2024, 2, 10, 12, 0, 0).toDate();
        // The first and last instants of the month come back in milliseconds, which is why they
        // are read with false.
        assertEquals("2024-02-01 00:00:00", new DateUtil(DateUtil.getFirstDayMonth(inFebruary), false).getY_M_D_H_M_S());
        assertEquals("2024-02-29 23:59:59", new DateUtil(DateUtil.getLastDayMonth(inFebruary), false).getY_M_D_H_M_S());
        // The result counts whole days between the two instants, here the 29 days of a leap-year
        // February.
        assertEquals(29, DateUtil.differentDaysByMillisecond(new DateUtil(2024, 2, 1).toDate(), new DateUtil(2024, 3, 1).toDate()));
    }

    @Test
    public void parsesServerTextsAndCountsAge() {
        assertEquals("2023-05-06 07:08:09", DateUtil.valueOf("2023-05-06 07:08:09").getY_M_D_H_M_S());
        assertEquals("2023-05-06 00:00:00", DateUtil.valueOf("2023-05-06").getY_M_D_H_M_S());
        assertEquals("2020-01-02 03:04:00",
                DateUtil.parse("2020-01-02 03:04", DateUtil.DateFormater.yyyyMMdd_HHmm).getY_M_D_H_M_S());
        // Birthdays are built relative to today, so the test holds on whatever day it runs.
        DateUtil today = new DateUtil();
        DateUtil birthdayTomorrow = new DateUtil(today.getYear() - 30, today.getMonth(), today.getDay());
        // A birthday one day after today's date, thirty years back, has not arrived yet this year,
        // so the expected age is one lower.
        birthdayTomorrow.addDay(1);
        DateUtil birthdayToday = new DateUtil(today.getYear() - 30, today.getMonth(), today.getDay());
        assertEquals(30, DateUtil.getAgeByBirthday(birthdayToday));
        assertEquals(today.getMonth() == 2 && today.getDay() == 29 ? 30 : 29, DateUtil.getAgeByBirthday(birthdayTomorrow));
    }
}
