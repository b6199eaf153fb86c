/*
 * Parses feed date strings by trying a fixed list of patterns in turn, and turns a date into text
 * relative to a given now. The feed refresh uses parse to set each entry's date.
 */
package com.mivorio.dev327757.app310782;

import android.content.Context;
import android.content.res.Resources;

import java.text.DateFormat;
import java.text.ParsePosition;
import java.util.Date;

/**
 * Parses feed dates and formats them relative to now.
 */
public final class DateUtils {

    /**
     * RFC 822 dates first, then ISO 8601 ones; the date-only pattern comes last, as it would take
     * the start of any ISO date-time.
     */
    private static final String[] PATTERNS = {
            "EEE, d MMM yyyy HH:mm:ss Z",
            "EEE, d MMM yyyy HH:mm Z",
            "d MMM yyyy HH:mm:ss Z",
            "yyyy-MM-dd'T'HH:mm:ss.SSSXXX",
            "yyyy-MM-dd'T'HH:mm:ssXXX",
            "yyyy-MM-dd'T'HH:mmXXX",
            "yyyy-MM-dd",
    };

    /**
     * Null when no pattern parses the text.
     */
    public static Date parse(String text) {
        // The text must not be null. Trimming removes the spaces around the date that feeds often
        // carry.
        final String trimmed = text.trim();
        for (String pattern : PATTERNS) {
            // With a ParsePosition, DateFormat.parse returns null on a mismatch instead of
            // throwing, so the loop goes on to the next pattern. It also accepts a match of only
            // the start of the text.
            final Date date = DateFormatCache.getFormat(pattern, false).parse(trimmed, new ParsePosition(0));
            if (date != null) {
                return date;
            }
        }
        return null;
    }

    /**
     * Seconds, minutes or hours ago within a day, days ago and the time within three days, and the
     * medium date and short time for older or future dates.
     */
    public static String formatRelative(Context context, Date date, Date now) {
        // Milliseconds from the date to now. A negative value means a future date.
        final long diff = now.getTime() - date.getTime();
        final String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(date);
        final Resources res = context.getResources();
        // 259200000 is 3 × 86400000, three days in milliseconds. Future dates and dates three days
        // old or more show the medium date and the short time.
        if (diff < 0 || diff >= 259200000) {
            return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date) + " - " + time;
        } else if (diff < 60000) {
            // The whole count picks the plural form and fills it in. For example, a diff of 45000
            // gives 45 seconds.
            return res.getQuantityString(R.plurals.seconds_ago, (int) (diff / 1000), diff / 1000);
        } else if (diff < 3600000) {
            // Integer division rounds down, so a diff of 150000 gives 2 minutes.
            return res.getQuantityString(R.plurals.minutes_ago, (int) (diff / 60000), diff / 60000);
        } else if (diff < 86400000) {
            // 86400000 is one day, so this branch covers 1 to 23 hours.
            return res.getQuantityString(R.plurals.hours_ago, (int) (diff / 3600000), diff / 3600000);
        }
        // One to two days old. A diff of 1.5 days gives 1 day, followed by the time.
        return res.getQuantityString(R.plurals.days_ago, (int) (diff / 86400000), diff / 86400000) + " - " + time;
    }
}
