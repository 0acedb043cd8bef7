/*
 * Turns a duration in seconds into short text: minutes and seconds in words, whole minutes rounded
 * up, or clock-style numbers.
 */
package com.talviren.radio.talviren.android.utils;

import java.util.Locale;

public class FormatDurationUtils {

    private final static int MINUTE_IN_SECONDS = 60;
    private final static int HOUR_IN_SECONDS = 3600;

    private final static String DURATION_MINUTES_FORMAT = "%d min";
    private final static String DURATION_MINUTES_SECONDS_FORMAT = "%d min %02d s";
    private final static String DURATION_SECONDS_FORMAT = "%d s";
    private final static String DURATION_TRACK_NUMERIC_FORMAT = "%d:%02d";
    private final static String DURATION_TRACK_NUMERIC_LONG_FORMAT = "%d:%02d:%02d";

    @javax.inject.Inject
    public FormatDurationUtils() {
    }

    /** The screens' mappers format through an injected instance: the same text as getDurationText. */
    public String formatDuration(long durationSec) {
        return getDurationText(durationSec);
    }

    /**
     * Seconds are shown only for durations under ten minutes: 125 gives 2 min 05 s, 600 gives 10
     * min, 45 gives 45 s and 0 gives 0 s. A negative input under one minute, such as -30, leaves
     * seconds negative, so the method returns null.
     */
    public static String getDurationText(long durationSec) {
        int seconds = (int) durationSec % MINUTE_IN_SECONDS;
        int minutes = (int) (durationSec / MINUTE_IN_SECONDS);

        if (minutes > 0 && minutes < 10 && seconds > 0) {
            return String.format(Locale.getDefault(), DURATION_MINUTES_SECONDS_FORMAT, minutes, seconds);
        } else if (minutes > 0) {
            return String.format(Locale.getDefault(), DURATION_MINUTES_FORMAT, minutes);
        } else if (seconds >= 0) {
            return String.format(Locale.getDefault(), DURATION_SECONDS_FORMAT, seconds);
        }

        return null;
    }

    public static String getDurationInMinutes(long durationSec) {
        // Negative input is clamped to 0 and gives 0 min.
        int duration = (int) (durationSec < 0 ? 0 : durationSec);

        // offset to round the minutes to the upper value. (ex: 00:02:08 => 00:03:00)
        int offset = 0;
        int remainingSec = duration % MINUTE_IN_SECONDS;
        if (remainingSec > 0) {
            offset = (MINUTE_IN_SECONDS - remainingSec);
        }
        int minutes = (duration + offset) / MINUTE_IN_SECONDS;

        return String.format(Locale.getDefault(), DURATION_MINUTES_FORMAT, minutes);
    }

    /**
     * Minutes are not split into hours: 3725 gives 62:05.
     */
    public static String getDurationNumeric(long durationSec) {
        int seconds = (int) durationSec % MINUTE_IN_SECONDS;
        int minutes = (int) (durationSec / MINUTE_IN_SECONDS);
        return String.format(Locale.getDefault(), DURATION_TRACK_NUMERIC_FORMAT, minutes, seconds);
    }

    public static String getDurationNumericLong(long durationSec) {
        // Hours appear only when nonzero: 3725 gives 1:02:05, while 125 gives 2:05.
        int seconds = (int) durationSec % MINUTE_IN_SECONDS;
        int minutes = (int) ((durationSec % HOUR_IN_SECONDS) / MINUTE_IN_SECONDS);
        int hours = (int) (durationSec / HOUR_IN_SECONDS);

        if (hours > 0) {
            return String.format(Locale.getDefault(), DURATION_TRACK_NUMERIC_LONG_FORMAT, hours, minutes, seconds);
        } else {
            return String.format(Locale.getDefault(), DURATION_TRACK_NUMERIC_FORMAT, minutes, seconds);
        }
    }

}
