/*
 * Wraps a single Calendar in the device's time zone and reads or changes its fields. Static
 * helpers build instances from Date values or text and compare days and months by formatted text.
 * Parsing is strict, and text that can't be read gives the current time, not null. All formats use
 * Locale.US and are rebuilt on each call, so no formatter is shared between threads.
 */
package com.pelmenex.lib_common.date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * A local date and time of day (months count from 1) with the formats the app shows and stores.
 * Constructors and isSameDay take (time, isUnix): seconds when isUnix, else milliseconds.
 */
public class DateUtil {

    /** Formats for {@link #parse(String, DateFormater)}. */
    public enum DateFormater {
        yyyyMMdd("yyyyMMdd"),
        dFyyyy_MM_dd("yyyy-MM-dd"),
        yyyyMMdd_HHmm("yyyy-MM-dd HH:mm"),
        yyyyMMdd_HHmmss("yyyy-MM-dd HH:mm:ss");

        private final String pattern;

        DateFormater(String pattern) {
            this.pattern = pattern;
        }

        public String getPattern() {
            return pattern;
        }
    }

    public static final String Hour_S_Min = "HH:mm";
    /**
     * A fixed 24 hours; days across a daylight saving change are an hour shorter or longer than
     * this.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Starts at the current time; each constructor other than the empty one replaces it.
     */
    private final Calendar calendar = Calendar.getInstance();

    public DateUtil() {
    }

    public DateUtil(long time, boolean isUnix) {
        // With isUnix, 1 becomes 1000 ms; without it, 1 is 1 ms.
        calendar.setTimeInMillis(isUnix ? time * 1000L : time);
    }

    public DateUtil(Date date) {
        calendar.setTime(date);
    }

    public DateUtil(int year, int month, int day) {
        this(year, month, day, 0, 0, 0);
    }

    public DateUtil(int year, int month, int day, int hour, int minute) {
        this(year, month, day, hour, minute, 0);
    }

    public DateUtil(int year, int month, int day, int hour, int minute, int second) {
        // clear zeroes the milliseconds too; without it they would keep the current time's value
        // and two equal dates could differ.
        calendar.clear();
        // Months arrive counting from 1; Calendar counts from 0, so 1 becomes Calendar's 0.
        calendar.set(year, month - 1, day, hour, minute, second);
    }

    // ---- static helpers ----

    /** Parses text in the given format; an unreadable text gives the current time. */
    public static DateUtil parse(String text, DateFormater formater) {
        // A null date covers both null and unreadable text.
        Date date = String2Date(formater.getPattern(), text);
        return date == null ? new DateUtil() : new DateUtil(date);
    }

    /** Reads "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm" or "yyyy-MM-dd". */
    public static DateUtil valueOf(String text) {
        // Longest pattern first: parse reads only as much text as a pattern needs, so "yyyy-MM-dd"
        // tried first would accept a full date-time and drop the time.
        for (DateFormater f : new DateFormater[]{DateFormater.yyyyMMdd_HHmmss, DateFormater.yyyyMMdd_HHmm,
                DateFormater.dFyyyy_MM_dd}) {
            Date date = String2Date(f.getPattern(), text);
            if (date != null) {
                return new DateUtil(date);
            }
        }
        return new DateUtil();
    }

    public static Date String2Date(String pattern, String text) {
        if (text == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        // Strict: month 13 or day 32 give null instead of rolling into the next year or month.
        format.setLenient(false);
        try {
            // Leading and trailing spaces are removed before parsing.
            return format.parse(text.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    public static boolean isSameDay(Date a, Date b) {
        // Compares "yyyy-MM-dd" text in the device's time zone, so two moments one minute apart on
        // either side of midnight differ.
        return new DateUtil(a).getY_M_D().equals(new DateUtil(b).getY_M_D());
    }

    public static boolean isSameMonth(Date a, Date b) {
        return new DateUtil(a).getYyyyMMDate().equals(new DateUtil(b).getYyyyMMDate());
    }

    /** Milliseconds of 00:00:00 on the first day of the date's month. */
    public static long getFirstDayMonth(Date date) {
        DateUtil d = new DateUtil(date);
        // The three-field constructor sets 00:00:00.000 of day 1.
        return new DateUtil(d.getYear(), d.getMonth(), 1).getTimestamp();
    }

    /** Milliseconds of 23:59:59 on the last day of the date's month. */
    public static long getLastDayMonth(Date date) {
        DateUtil d = new DateUtil(date);
        // getDaysOfThisMonth gives the month's own last day, such as 28 or 29 in February; the
        // milliseconds are 0, not 999.
        return new DateUtil(d.getYear(), d.getMonth(), d.getDaysOfThisMonth(), 23, 59, 59).getTimestamp();
    }

    /** Milliseconds now, moved back by the given number of days (negative: forward). */
    public static long getPreOrNextTimeByDay(int daysBack) {
        // daysBack is widened to long with DAY_MILLIS, so large counts don't overflow int: 30
        // gives 2,592,000,000 ms back.
        return System.currentTimeMillis() - daysBack * DAY_MILLIS;
    }

    /** Whole days from the first date's day to the second's. */
    public static int differentDaysByMillisecond(Date from, Date to) {
        long start = new DateUtil(from).getZeroTime1();
        long end = new DateUtil(to).getZeroTime1();
        // Rounding absorbs daylight saving: a 23-hour day gives 0.958 days, which rounds to 1.
        // Negative when to is before from.
        return (int) Math.round((end - start) / (double) DAY_MILLIS);
    }

    /** Age in whole years today of someone born at the given date. */
    public static int getAgeByBirthday(DateUtil birthday) {
        DateUtil now = new DateUtil();
        int age = now.getYear() - birthday.getYear();
        // The year difference is one too many until the birthday comes: born in month 5 on day 20,
        // on month 5 day 10 the age is one less.
        if (now.getMonth() < birthday.getMonth()
                || (now.getMonth() == birthday.getMonth() && now.getDay() < birthday.getDay())) {
            age--;
        }
        // A birthday in the future gives 0, not a negative age.
        return Math.max(age, 0);
    }

    public static int getAgeByBirthday(Date birthday) {
        return getAgeByBirthday(new DateUtil(birthday));
    }

    // ---- fields ----

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public void setYear(int year) {
        calendar.set(Calendar.YEAR, year);
    }

    public int getMonth() {
        // Calendar counts months from 0, so this gives 1 to 12.
        return calendar.get(Calendar.MONTH) + 1;
    }

    public void setMonth(int month) {
        calendar.set(Calendar.MONTH, month - 1);
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public void setDay(int day) {
        // Calendar is lenient by default: day 32 of a 31-day month moves to day 1 of the next
        // month.
        calendar.set(Calendar.DAY_OF_MONTH, day);
    }

    /** The day of the week as Calendar counts it: Sunday 1 ... Saturday 7. */
    public int getDayOfWeek() {
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public void setHour(int hour) {
        calendar.set(Calendar.HOUR_OF_DAY, hour);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    /** Minutes since midnight. */
    public int getTodayMin() {
        return getHour() * 60 + getMinute();
    }

    public void setMinute(int minute) {
        calendar.set(Calendar.MINUTE, minute);
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    public void setSecond(int second) {
        calendar.set(Calendar.SECOND, second);
    }

    /** Milliseconds since the epoch. */
    public long getTimestamp() {
        return calendar.getTimeInMillis();
    }

    public void setTimestamp(long millis) {
        calendar.setTimeInMillis(millis);
    }

    /** Seconds since the epoch. */
    public long getUnixTimestamp() {
        return calendar.getTimeInMillis() / 1000L;
    }

    public void setUnixTimestamp(long seconds) {
        calendar.setTimeInMillis(seconds * 1000L);
    }

    /** Seconds at 00:00:00 of this day. */
    public long getZeroTime() {
        return getZeroTime1() / 1000L;
    }

    /** Milliseconds at 00:00:00 of this day. */
    public long getZeroTime1() {
        // Builds a new instance from the date fields alone, so the hours, minutes, seconds and
        // milliseconds become 0.
        return new DateUtil(getYear(), getMonth(), getDay()).getTimestamp();
    }

    public Date toDate() {
        return calendar.getTime();
    }

    public void addDay(int days) {
        calendar.add(Calendar.DAY_OF_MONTH, days);
    }

    public void addMonth(int months) {
        // Calendar clamps the day: adding one month to day 31 lands on the last day of a 30-day
        // month, day 30.
        calendar.add(Calendar.MONTH, months);
    }

    public int getDaysOfThisMonth() {
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    public boolean isToday() {
        // Both sides go through the day text, so this ignores the time of day.
        return isSameDay(toDate(), new Date());
    }

    public boolean isYesterday() {
        DateUtil yesterday = new DateUtil();
        // Steps back one calendar day, not 24 hours, so daylight saving changes don't matter.
        yesterday.addDay(-1);
        return isSameDay(toDate(), yesterday.toDate());
    }

    public boolean isSameDay(long time, boolean isUnix) {
        return isSameDay(toDate(), new DateUtil(time, isUnix).toDate());
    }

    public boolean isSameMonth(int month, int year) {
        return getMonth() == month && getYear() == year;
    }

    // ---- formats ----

    private String format(String pattern) {
        // Locale.US keeps the digits ASCII whatever the device language is.
        return new SimpleDateFormat(pattern, Locale.US).format(calendar.getTime());
    }

    public String getY_M_D() {
        return format("yyyy-MM-dd");
    }

    public String getY_M_D_H_M() {
        return format("yyyy-MM-dd HH:mm");
    }

    public String getY_M_D_H_M_S() {
        return format("yyyy-MM-dd HH:mm:ss");
    }

    public String getYyyyMMdd_HHmmDate() {
        return getY_M_D_H_M();
    }

    public String getYyyyMMdd_HHmmssDate() {
        return getY_M_D_H_M_S();
    }

    public String getYyyyMMddDate() {
        return format("yyyyMMdd");
    }

    public String getSyyyyMMddDate() {
        // Gives the same text as getYyyyMMddDate.
        return format("yyyyMMdd");
    }

    public String getYyyyMMDate() {
        return format("yyyy-MM");
    }

    /** The date as the calendar bar shows it. */
    public String getDYMMdd() {
        return format("yyyy/MM/dd");
    }

    public String getMMddDate() {
        return format("MM-dd");
    }

    public String getMMdd_HHmmDate() {
        return format("MM-dd HH:mm");
    }

    public String getMMdd_HHmmssDate() {
        return format("MM-dd HH:mm:ss");
    }

    public String getHHmmDate() {
        return format("HH:mm");
    }

    public String getHhmmDate() {
        return getHHmmDate();
    }

    public String getHHmmssDate() {
        return format("HH:mm:ss");
    }

    @Override
    public String toString() {
        return getY_M_D_H_M_S();
    }
}
