package alarm.uimapper;

import Xg.q_2;

import java.time.DayOfWeek;

import kotlinx.datetime.LocalTime;

public abstract class TimeFormats {
    public static final String formatClock(LocalTime timeOfDay) {
        return buildClock(timeOfDay);
    }

    public static final String shortDayName(DayOfWeek dayOfWeek) {
        return buildShortDayName(dayOfWeek);
    }

    public static final String longDayName(DayOfWeek dayOfWeek) {
        return buildLongDayName(dayOfWeek);
    }

    public static final long roundDuration(long duration) {
        return buildRoundedDuration(duration);
    }

    private static final String buildClock(LocalTime timeOfDay) {
        return q_2.o0(String.valueOf(timeOfDay.c()), 2, '0') + ":" + q_2.o0(String.valueOf(timeOfDay.d()), 2, '0');
    }

    private static final String buildShortDayName(DayOfWeek dayOfWeek) {
        switch (dayOfWeek) {
            case MONDAY:
                return "lun.";
            case TUESDAY:
                return "mar.";
            case WEDNESDAY:
                return "mer.";
            case THURSDAY:
                return "jeud.";
            case FRIDAY:
                return "ven.";
            case SATURDAY:
                return "sam.";
            case SUNDAY:
                return "dim.";
            default:
                return "";
        }
    }

    private static final String buildLongDayName(DayOfWeek dayOfWeek) {
        switch (dayOfWeek) {
            case MONDAY:
                return "lundi";
            case TUESDAY:
                return "mardi";
            case WEDNESDAY:
                return "mercredi";
            case THURSDAY:
                return "jeudi";
            case FRIDAY:
                return "vendredi";
            case SATURDAY:
                return "samedi";
            case SUNDAY:
                return "dimanche";
            default:
                return "";
        }
    }

    // Above one minute, truncate to whole minutes; otherwise to whole seconds
    private static final long buildRoundedDuration(long duration) {
        long wholeAmount;
        Yg.e_2 durationUnit;
        if (kotlin.time.Duration.i(duration, Yg.d_2.s(1, Yg.e_2.MINUTES)) > 0) {
            wholeAmount = kotlin.time.Duration.x(duration);
            durationUnit = Yg.e_2.MINUTES;
        } else {
            wholeAmount = kotlin.time.Duration.y(duration);
            durationUnit = Yg.e_2.SECONDS;
        }
        return Yg.d_2.t(wholeAmount, durationUnit);
    }
}
