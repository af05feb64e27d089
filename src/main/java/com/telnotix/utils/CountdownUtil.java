package com.telnotix.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts for lists and the countdown texts of promotions. Stored times use
 * "yyyy-MM-dd HH:mm"; countdown clocks use "yyyy/MM/dd HH:mm:ss" and end times may use either '/'
 * or '-' between the date parts.
 */
public class CountdownUtil {
    private static final String STORED = "yyyy-MM-dd HH:mm";
    private static final String CLOCK = "yyyy/MM/dd HH:mm:ss";

    /** date as a stored time, e.g. "2024-05-01 09:30". */
    public static String formatDate(Date date) {
        return new SimpleDateFormat(STORED, Locale.US).format(date);
    }

    /** A stored time for a list row: the time alone for today, else the date and time. */
    public static String formatTime(String storedTime) {
        try {
            Date date = new SimpleDateFormat(STORED, Locale.US).parse(storedTime);
            String pattern = DateUtils.isToday(date.getTime()) ? "HH:mm" : "MM-dd HH:mm";
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (ParseException e) {
            return storedTime;
        }
    }

    /** The time alone for today, else the date and time, in the device's formats. */
    public static String formatTime(Calendar calendar, Context context) {
        long millis = calendar.getTimeInMillis();
        int flags = DateUtils.FORMAT_SHOW_TIME;
        if (!DateUtils.isToday(millis)) {
            flags |= DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE;
        }
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /** The time alone for today, else the date alone, in the device's formats. */
    public static String formatDate(Calendar calendar, Context context) {
        long millis = calendar.getTimeInMillis();
        int flags = DateUtils.isToday(millis) ? DateUtils.FORMAT_SHOW_TIME
                : DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_NUMERIC_DATE;
        return DateUtils.formatDateTime(context, millis, flags);
    }

    /**
     * The time left from now until end as leftText + [days + dayText + " "] + "HH:mm:ss", or "0"
     * once end has passed (or cannot be read).
     */
    public static String getRemainTime(String now, String end, String leftText, String dayText) {
        long seconds;
        try {
            seconds = (parseClock(end) - parseClock(now)) / 1000;
        } catch (ParseException e) {
            return "0";
        }
        if (seconds <= 0) {
            return "0";
        }
        long days = seconds / 86400;
        String clock = String.format(Locale.US, "%02d:%02d:%02d",
                seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        return leftText + (days > 0 ? days + dayText + " " : "") + clock;
    }

    /** The clock time one second after time. */
    public static String nextSecond(String time) {
        try {
            return new SimpleDateFormat(CLOCK, Locale.US).format(new Date(parseClock(time) + 1000));
        } catch (ParseException e) {
            return time;
        }
    }

    private static long parseClock(String time) throws ParseException {
        return new SimpleDateFormat(CLOCK, Locale.US).parse(time.trim().replace('-', '/')).getTime();
    }
}
