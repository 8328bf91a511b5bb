/*
 * Draws one month as a grid of 7 columns by 6 rows starting on Monday. The shown month (year,
 * month) and the selected day are kept apart, both with 1-based months; setSelect sets both,
 * setMonth only the shown one. setTags flattens tags into a map from yyyy-MM-dd to dot colour,
 * which onDraw reads per day. A tap maps back to a day, refuses days after today, selects it and
 * tells the listener.
 */
package com.pelmenex.sport_module.view.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/**
 * Month grid of the history calendar: one cell a day, a round mark on the selected day and a
 * coloured dot under each day that has data (ShowLeveTag). Days after today can't be picked.
 */
public class HistoryCalendar extends View {

    /** Marks a day with data: its time (unix seconds or millis) and the dot colour. */
    public static class ShowLeveTag {
        public long unix_time;
        public int color = Color.parseColor("#447CEE");
    }

    public interface OnDayClickListener {
        void onDayClick(int year, int month, int day);
    }

    private static final String DAY_FORMAT = "yyyy-MM-dd";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Keyed by yyyy-MM-dd with the dot colour as value; setTags rebuilds it whole each time.
     */
    private final Map<String, Integer> tagColors = new java.util.HashMap<>();
    private int year, month;
    private int selYear, selMonth, selDay;
    private int roundColor = Color.parseColor("#BF4C5C");
    private boolean leveTag = true;
    private OnDayClickListener listener;

    public HistoryCalendar(Context context) {
        super(context);
        Calendar c = Calendar.getInstance();
        year = selYear = c.get(Calendar.YEAR);
        month = selMonth = c.get(Calendar.MONTH) + 1;
        selDay = c.get(Calendar.DAY_OF_MONTH);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int year, int month) {
        this.year = year;
        this.month = month;
        invalidate();
    }

    public void setSelect(int year, int month, int day) {
        selYear = year;
        selMonth = month;
        selDay = day;
        setMonth(year, month);
    }

    public Calendar getSelected() {
        Calendar c = Calendar.getInstance();
        // Calendar months are 0-based, hence the -1. Hour, minute and second stay those of the
        // current time.
        c.set(selYear, selMonth - 1, selDay);
        return c;
    }

    public void setRoundColor(int color) {
        roundColor = color;
        invalidate();
    }

    public void setLeveTag(boolean leveTag) {
        this.leveTag = leveTag;
        invalidate();
    }

    /** Tags are found by their time when set, otherwise by their yyyy-MM-dd key. */
    public void setTags(Map<String, ShowLeveTag> tags) {
        tagColors.clear();
        SimpleDateFormat f = new SimpleDateFormat(DAY_FORMAT, Locale.US);
        if (tags != null) {
            for (Map.Entry<String, ShowLeveTag> e : tags.entrySet()) {
                // A null tag counts as one with time 0 and the default colour, so only its key
                // marks a day.
                ShowLeveTag tag = e.getValue() == null ? new ShowLeveTag() : e.getValue();
                if (tag.unix_time > 0) {
                    // Values below 100000000000 are taken as seconds and scaled, so 1700000000
                    // becomes 1700000000000. Larger values are used as millis. Day boundaries
                    // follow the device time zone.
                    long ms = tag.unix_time < 100000000000L ? tag.unix_time * 1000 : tag.unix_time;
                    tagColors.put(f.format(new java.util.Date(ms)), tag.color);
                }
                // The key is stored as well, so a tag whose time falls on another day marks two
                // days.
                tagColors.put(e.getKey(), tag.color);
            }
        }
        invalidate();
    }

    private int firstCell() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        // Shifts Calendar's Sunday=1 numbering so Monday is column 0 and Sunday column 6.
        return (c.get(Calendar.DAY_OF_WEEK) + 5) % 7; // Monday first
    }

    private int daysInMonth() {
        Calendar c = Calendar.getInstance();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    private boolean isFuture(int day) {
        Calendar c = Calendar.getInstance();
        Calendar d = Calendar.getInstance();
        d.set(year, month - 1, day, 0, 0, 0);
        // Compares the day's midnight with today at 23:59, so only later days count as future.
        c.set(Calendar.HOUR_OF_DAY, 23);
        c.set(Calendar.MINUTE, 59);
        return d.after(c);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height w*6/7 keeps the cells square: 700 px wide gives 600 px tall.
        setMeasuredDimension(w, w * 6 / 7);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cw = getWidth() / 7f, ch = getHeight() / 6f;
        int first = firstCell();
        String prefix = String.format(Locale.US, "%04d-%02d-", year, month);
        for (int day = 1; day <= daysInMonth(); day++) {
            int cell = first + day - 1;
            float cx = (cell % 7 + 0.5f) * cw, cy = (cell / 7 + 0.5f) * ch;
            boolean selected = year == selYear && month == selMonth && day == selDay;
            if (selected) {
                // The round mark is drawn before the number, which is then white so it stays
                // readable on it.
                markPaint.setColor(roundColor);
                canvas.drawCircle(cx, cy, Math.min(cw, ch) * 0.4f, markPaint);
            }
            Integer tag = tagColors.get(prefix + String.format(Locale.US, "%02d", day));
            if (leveTag && tag != null) {
                markPaint.setColor(tag);
                canvas.drawCircle(cx, cy + ch * 0.3f, ch * 0.06f, markPaint);
            }
            textPaint.setColor(selected ? Color.WHITE : isFuture(day) ? Color.LTGRAY : Color.DKGRAY);
            // Subtracting half of ascent plus descent centres the digits vertically on cy.
            canvas.drawText(String.valueOf(day), cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Row times 7 plus column. With first 2, a tap in row 0, column 4 is cell 4, which is
            // day 3. Cells before the first day or after the last fall out of range and are
            // ignored.
            int cell = (int) (event.getY() / (getHeight() / 6f)) * 7 + (int) (event.getX() / (getWidth() / 7f));
            int day = cell - firstCell() + 1;
            if (day >= 1 && day <= daysInMonth() && !isFuture(day)) {
                setSelect(year, month, day);
                if (listener != null) {
                    listener.onDayClick(year, month, day);
                }
            }
        }
        // Returning true for every event, ACTION_DOWN included, is what lets the view receive the
        // later ACTION_UP.
        return true;
    }
}
