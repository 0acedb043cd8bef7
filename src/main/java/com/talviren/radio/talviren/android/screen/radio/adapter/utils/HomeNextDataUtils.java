package com.talviren.radio.talviren.android.screen.radio.adapter.utils;

import android.content.res.Resources;

import com.talviren.radio.talviren.android.R;

/**
 * Utility class handling the next data displayed on the station view items.
 */
public abstract class HomeNextDataUtils {

    /**
     * Three hours expressed in milliseconds: 3 * 3,600,000 = 10,800,000.
     */
    private static final long MAX_TIME_VISIBLE_MS = 3 * 3_600_000L; /*3h*/

    /**
     * The next media time is given in seconds while the current time is in milliseconds, so it is
     * scaled by 1000 before comparing.
     */
    public static boolean isNextVisible(long currentTimeMillis, long nextMediaSTime) {
        long nextMediaTimeMillis = nextMediaSTime * 1000L;

        // Check if the currentTime is before the following media's time
        if (currentTimeMillis <= nextMediaTimeMillis) {
            // Check if the MAX_TIME_VISIBLE_MS limit is not exceeded.
            return nextMediaTimeMillis - currentTimeMillis < MAX_TIME_VISIBLE_MS;
        }

        // The currentTime is already after the following media's time
        return false;
    }

    /**
     * Assumes the next media has not started yet; a past time gives a negative minute count, which
     * falls into the "soon" label.
     */
    public static String getNextLabel(Resources resources, long currentTimeMillis, long nextMediaSTime) {

        long nextMediaTimeMillis = nextMediaSTime * 1000L;

        // Integer division truncates, so 119 s ahead gives 1 min and the "soon" label, while 120 s
        // ahead gives 2 min.
        long concretNextTimeInMins = (nextMediaTimeMillis - currentTimeMillis) / 60_000L;

        if (concretNextTimeInMins < 2) {
            return resources.getString(R.string.home_station_item_next_soon_label);
        } else if (concretNextTimeInMins <= 10) {
            // Covers 2 to 10 minutes inclusive; the minute count fills the format argument of the
            // string.
            return resources.getString(R.string.home_station_item_next_x_min_label, String.valueOf(concretNextTimeInMins));
        } else {
            return resources.getString(R.string.home_station_item_next_label);
        }
    }
}
