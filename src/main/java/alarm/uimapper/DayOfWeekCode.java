/*
 * Maps a java.time DayOfWeek to a one-letter code through a public entry point that delegates to a
 * private switch.
 */
package alarm.uimapper;

import java.time.DayOfWeek;

public abstract class DayOfWeekCode {
    public static final String dayCode(DayOfWeek dayOfWeek) {
        return buildDayCode(dayOfWeek);
    }

    private static final String buildDayCode(DayOfWeek dayOfWeek) {
        switch (dayOfWeek) {
            case MONDAY:
                return "L";
            case TUESDAY:
                return "M";
            // Tuesday and Wednesday both give "M", so a code cannot be mapped back to a single
            // day.
            case WEDNESDAY:
                return "M";
            case THURSDAY:
                return "J";
            case FRIDAY:
                return "V";
            case SATURDAY:
                return "S";
            case SUNDAY:
                return "D";
            // All seven days have their own case, so the empty string is never returned for a
            // non-null day.
            default:
                return "";
        }
    }
}
