package app.media2;

import Ag.s_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Holds two fixed lists of preset durations, built once when the class loads.
 */
public abstract class DurationPresets {

    private static final List getMinutes;

    private static final List getSeconds;

    static {
        // Each value becomes one duration in MINUTES, and the list keeps array order, so it runs
        // from 5 to 60 minutes.
        final Integer[] minuteValues = new Integer[]{5, 10, 15, 30, 45, 60};
        final Iterable minuteList = (Iterable) s_2.q(minuteValues);
        final Collection minutes = (Collection) (new ArrayList(s_2.y(minuteList, 10)));
        final Iterator minuteIterator = minuteList.iterator();

        while (minuteIterator.hasNext()) {
            final int value = ((Number) minuteIterator.next()).intValue();
            final kotlin.time.Duration.a_2 companion = kotlin.time.Duration.b;
            long duration = Yg.d_2.s(value, Yg.e_2.MINUTES);
            Object boxed = kotlin.time.Duration.g(duration);
            minutes.add(boxed);
        }

        getMinutes = (List) minutes;
        // These are the same six numbers as above, converted in SECONDS instead.
        final Integer[] secondValues = new Integer[]{5, 10, 15, 30, 45, 60};
        final Iterable secondList = (Iterable) s_2.q(secondValues);
        final Collection seconds = (Collection) (new ArrayList(s_2.y(secondList, 10)));
        final Iterator secondIterator = secondList.iterator();

        while (secondIterator.hasNext()) {
            final int value = ((Number) secondIterator.next()).intValue();
            final kotlin.time.Duration.a_2 companion = kotlin.time.Duration.b;
            long duration = Yg.d_2.s(value, Yg.e_2.SECONDS);
            Object boxed = kotlin.time.Duration.g(duration);
            seconds.add(boxed);
        }

        getSeconds = (List) seconds;
    }

    /**
     * Both getters return the same list instance on every call.
     */
    public static final List getMinutes() {
        return getMinutes;
    }

    public static final List getSeconds() {
        return getSeconds;
    }
}
