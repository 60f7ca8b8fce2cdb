package com.velbefen.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns date-time strings into display text. Two inputs are understood: the server's
 * "yyyy-MM-dd'T'HH:mm:ss" (e.g. 2026-12-17T21:05:09) and the local "yyyy-MM-dd HH:mm:ss" that
 * SQLite's datetime('now','localtime') stores for a received notification. Anything else (or null)
 * is returned unchanged.
 */
public class ConvertData {

    private static final String[] INPUT_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss"
    };

    private ConvertData() {
    }

    /**
     * A notification's receive time, e.g. "17 Dec 2026 09:05 PM".
     */
    public static String parseDate(String dateTime) {
        return format(dateTime, "dd MMM yyyy hh:mm a");
    }

    /**
     * Date and time, e.g. "17 Dec 2026 09:05 PM".
     */
    public static String changeDateFormat(String dateTime) {
        return format(dateTime, "dd MMM yyyy hh:mm a");
    }

    /**
     * Month and year, e.g. "Dec 2026".
     */
    public static String getYearandMonth(String dateTime) {
        return format(dateTime, "MMM yyyy");
    }

    /**
     * Time of day, e.g. "09:05 PM".
     */
    public static String getTime(String dateTime) {
        return format(dateTime, "hh:mm a");
    }

    /**
     * Date, e.g. "17 Dec 2026".
     */
    public static String getDate(String dateTime) {
        return format(dateTime, "dd MMM yyyy");
    }

    private static String format(String dateTime, String outputPattern) {
        Date date = parse(dateTime);
        if (date == null) {
            return dateTime;
        }
        return new SimpleDateFormat(outputPattern, Locale.ENGLISH).format(date);
    }

    private static Date parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        String text = dateTime.trim();
        for (String pattern : INPUT_PATTERNS) {
            SimpleDateFormat inputFormat = new SimpleDateFormat(pattern, Locale.ENGLISH);
            inputFormat.setLenient(false);
            try {
                // Trailing text such as fractional seconds is ignored.
                return inputFormat.parse(text);
            } catch (ParseException e) {
                // try the next pattern
            }
        }
        return null;
    }
}
