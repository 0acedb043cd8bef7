/*
 * Builds the relative time labels shown for station programs from a current time in milliseconds
 * and a timestamp in seconds. Start labels say how far ahead a timestamp lies, spelled out in
 * hours and minutes; end labels say how long ago one passed, in whole minutes only.
 */
package com.talviren.radio.talviren.android.screen.station.utils;

import android.content.res.Resources;

import com.talviren.radio.talviren.android.R;

public abstract class StationProgramTimeUtils {

    // =============================================================================================
    // Public methods

    public static String getStartTimeLabel(final Resources pResources, final long now, final long pTimestampSeconds) {
        // Converts the timestamp to milliseconds before subtracting; integer division truncates
        // toward zero, so a start 90 seconds away gives 1 minute and a start already passed gives
        // zero or a negative count.
        final long diffMillis = pTimestampSeconds * 1000 - now;
        final long minutesDiff = diffMillis / 1000 / 60;

        return pResources.getString(
                R.string.station_program_item_time_in_future_label,
                getLiteralTimeLabel(
                        pResources,
                        minutesDiff
                )
        );
    }


    public static String getEndTimeLabel(final Resources pResources, final long now, final long pTimestampSeconds) {
        // Here now is reduced to seconds instead, dropping its sub-second part; an end 150 seconds
        // ago gives 150 / 60 = 2 minutes.
        final long diffSeconds = now / 1000 - pTimestampSeconds;
        final long minutesDiff = diffSeconds / 60;

        // Anything under one minute, including a timestamp still in the future with a negative
        // difference, uses the soon label inside the past template.
        if (minutesDiff < 1) {
            return pResources.getString(
                    R.string.station_program_item_time_in_past_label,
                    pResources.getString(R.string.station_program_item_time_soon_label)
            );
        } else if (minutesDiff < 2) {
            return pResources.getString(
                    R.string.station_program_item_time_in_past_label,
                    pResources.getString(R.string.station_program_item_time_one_minute_label)
            );
        } else {
            return pResources.getString(
                    R.string.station_program_item_time_in_past_label,
                    pResources.getString(R.string.station_program_item_time_x_minutes_label, String.valueOf(minutesDiff))
            );
        }
    }


    // =============================================================================================
    // Private methods

    private static String getLiteralTimeLabel(final Resources pResources, long pMinutes) {
        // Zero, one and negative minute counts all become the soon label, so a start that has
        // already passed still reads as soon.
        if (pMinutes < 2) {
            return pResources.getString(R.string.station_program_item_time_soon_label);
        }

        // Below 60 minutes, for example 45, only the minute count is shown and no hour label is
        // built.
        final long hourCount = pMinutes / 60;
        if (hourCount < 1) {
            return pResources.getString(R.string.station_program_item_time_x_minutes_label, String.valueOf(pMinutes));
        }

        final String hoursString;
        if (hourCount == 1) {
            hoursString = pResources.getString(R.string.station_program_item_time_one_hour_label);
        } else {
            hoursString = pResources.getString(R.string.station_program_item_time_x_hours_label, String.valueOf(hourCount));
        }

        // For 125 minutes this gives 2 hours with 5 remaining; a whole number of hours such as 120
        // returns the hours label alone.
        final long remainingMinutes = pMinutes % 60;
        if (remainingMinutes == 0) {
            return hoursString;
        }

        final String remainingMinutesLabel;
        if (remainingMinutes == 1) {
            remainingMinutesLabel = pResources.getString(R.string.station_program_item_time_one_minute_label);
        } else {
            remainingMinutesLabel = pResources.getString(R.string.station_program_item_time_x_minutes_label, String.valueOf(remainingMinutes));
        }

        // Joins both parts through the separator string; 61 minutes, for example, yields the
        // one-hour and one-minute labels.
        return pResources.getString(R.string.station_program_item_time_sep_label, hoursString, remainingMinutesLabel);
    }
}
