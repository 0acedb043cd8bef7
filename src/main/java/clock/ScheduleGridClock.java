/*
 * Injectable source of the current zoned date-time; now() reads the system clock in the default
 * zone on every call.
 */
package clock;

import java.time.ZonedDateTime;

import javax.inject.Inject;

/**
 * The schedule grid's current time, in the device's time zone; the grid's days are counted from it.
 */
public class ScheduleGridClock {

    @Inject
    public ScheduleGridClock() {
    }

    public ZonedDateTime now() {
        return ZonedDateTime.now();
    }
}
