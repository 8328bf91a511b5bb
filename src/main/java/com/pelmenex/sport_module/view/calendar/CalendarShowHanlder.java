/*
 * Holds one static instance, created by init with an activity and read through
 * getCalendarShowHanlder. That instance owns a HistoryCalendar inside a lazily built popup with a
 * month header. Grid taps, the month arrows and preClick/nextClick move the grid's selection or
 * its shown month. Day changes go to the single CallBack. getWeekRange is a separate static helper
 * that reports through its own static listener. destory closes the popup and drops the statics
 * held for this instance.
 */
package com.pelmenex.sport_module.view.calendar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelmenex.lib_common.date.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The history screens' date picker: one per screen (init), shown as a month calendar under the
 * date of the calendar bar, with dots on the days that have data. A picked day, or the previous /
 * next day, is reported through CallBack with a 1-based month.
 */
public class CalendarShowHanlder {

    public interface CallBack {
        void onResult(int year, int month, int day);
    }

    public interface OnWeekSelectedListener {
        void onWeekSelected(List<String> days);
    }

    /**
     * Replaced on every init. It is null before the first init and after destory of the current
     * instance.
     */
    private static CalendarShowHanlder calendarShowHanlder;
    private static OnWeekSelectedListener onWeekSelectedListener;

    private final Context context;
    private final HistoryCalendar calendar;
    private final TextView monthText;
    private final TextView nextMonth;
    private PopupWindow popupWindow;
    private CallBack callBack;

    private CalendarShowHanlder(Activity activity) {
        context = activity;
        calendar = new HistoryCalendar(activity);
        monthText = new TextView(activity);
        nextMonth = new TextView(activity);
        calendar.setOnDayClickListener((year, month, day) -> {
            // A picked day closes the popup before the caller is told, whether or not a CallBack
            // is set.
            if (popupWindow != null) {
                popupWindow.dismiss();
            }
            if (callBack != null) {
                callBack.onResult(year, month, day);
            }
        });
    }

    public static void init(Activity activity) {
        calendarShowHanlder = new CalendarShowHanlder(activity);
    }

    public static CalendarShowHanlder getCalendarShowHanlder() {
        return calendarShowHanlder;
    }

    public static void setOnWeekSelectedListener(OnWeekSelectedListener listener) {
        onWeekSelectedListener = listener;
    }

    /** Reports the seven days (yyyyMMdd, Monday first) of the week offset weeks from this one. */
    public static void getWeekRange(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.WEEK_OF_YEAR, offset);
        // Steps back to Monday. DAY_OF_WEEK is 1 on Sunday, giving (1+5)%7 = 6 days back, and 2 on
        // Monday, giving 0.
        c.add(Calendar.DAY_OF_MONTH, -((c.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd", Locale.US);
        List<String> days = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            days.add(f.format(c.getTime()));
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        if (onWeekSelectedListener != null) {
            onWeekSelectedListener.onWeekSelected(days);
        }
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public void setLeveTag(boolean leveTag) {
        calendar.setLeveTag(leveTag);
    }

    public void setRoundColor(int color) {
        calendar.setRoundColor(color);
    }

    public void showCalendar(TextView anchor) {
        // Built on the first show and reused after that; the same monthText, nextMonth and
        // calendar views sit in it every time.
        if (popupWindow == null) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setBackgroundColor(Color.WHITE);
            LinearLayout head = new LinearLayout(context);
            head.setGravity(Gravity.CENTER);
            TextView lastMonth = new TextView(context);
            lastMonth.setText("<");
            lastMonth.setPadding(40, 20, 40, 20);
            lastMonth.setOnClickListener(v -> moveMonth(-1));
            nextMonth.setText(">");
            nextMonth.setPadding(40, 20, 40, 20);
            nextMonth.setOnClickListener(v -> moveMonth(1));
            head.addView(lastMonth);
            head.addView(monthText);
            head.addView(nextMonth);
            layout.addView(head);
            layout.addView(calendar);
            popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            // With a background set and outside touches allowed, a tap outside the popup dismisses
            // it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
        }
        showMonth();
        popupWindow.showAsDropDown(anchor);
    }

    private void moveMonth(int step) {
        Calendar c = Calendar.getInstance();
        // Calendar rolls out-of-range months over: month 1 with step -1 sets month index -1, which
        // becomes December of the year before.
        c.set(calendar.getYear(), calendar.getMonth() - 1 + step, 1);
        // The first of any later month is after now, so moving forward stops at the current month.
        if (c.after(Calendar.getInstance())) {
            return;
        }
        calendar.setMonth(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
        showMonth();
    }

    private void showMonth() {
        monthText.setText(String.format(Locale.US, "%04d-%02d", calendar.getYear(), calendar.getMonth()));
        Calendar now = Calendar.getInstance();
        // Compares months as year*12+month, adding 1 to now's 0-based month to match the grid's
        // 1-based one. Equal means the current month is shown, so the arrow is disabled and dimmed
        // to 0.3.
        boolean hasNext = calendar.getYear() * 12 + calendar.getMonth()
                < now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1;
        nextMonth.setEnabled(hasNext);
        nextMonth.setAlpha(hasNext ? 1f : 0.3f);
    }

    public void updateSelectDate(int year, int month, int day) {
        // setSelect also switches the shown month to the selected day's month.
        calendar.setSelect(year, month, day);
        showMonth();
    }

    /** Shows the month of the given date, with the next-month button only before this month. */
    public void updateButtonStatus(DateUtil dateUtil) {
        // Changes only the shown month, not the selected day.
        calendar.setMonth(dateUtil.getYear(), dateUtil.getMonth());
        showMonth();
    }

    /**
     * Replaces all of the grid's day dots with tags, as updateTags does.
     */
    public void updateSleepStatus(Context context, Map<String, HistoryCalendar.ShowLeveTag> tags) {
        calendar.setTags(tags);
    }

    public void updateTags(Map<String, HistoryCalendar.ShowLeveTag> tags) {
        calendar.setTags(tags);
    }

    /** The day before the selected one. */
    public void preClick() {
        moveDay(-1);
    }

    /** The day after the selected one, never past today. */
    public void nextClick() {
        moveDay(1);
    }

    private void moveDay(int step) {
        // getSelected carries the current time of day, so the day after today lands after now and
        // is refused.
        Calendar c = calendar.getSelected();
        c.add(Calendar.DAY_OF_MONTH, step);
        if (c.after(Calendar.getInstance())) {
            return;
        }
        int year = c.get(Calendar.YEAR), month = c.get(Calendar.MONTH) + 1, day = c.get(Calendar.DAY_OF_MONTH);
        // Moves the grid first, then reports the same 1-based date the grid now shows.
        updateSelectDate(year, month, day);
        if (callBack != null) {
            callBack.onResult(year, month, day);
        }
    }

    public void destory() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        callBack = null;
        // Statics are cleared only when this is the current instance, so destroying an older
        // handler after a newer init leaves the newer one working.
        if (calendarShowHanlder == this) {
            calendarShowHanlder = null;
            onWeekSelectedListener = null;
        }
    }
}
