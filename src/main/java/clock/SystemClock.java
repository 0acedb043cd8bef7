/*
 * Supplies wall-clock time through the Clock interface by delegating to System.currentTimeMillis,
 * using one lazily created shared instance.
 */
package clock;

public class SystemClock implements Clock {
    private static SystemClock instance;

    /* Cann't be initialized */
    private SystemClock(){}

    public static SystemClock getInstance() {
        if (instance == null) instance = new SystemClock();
        return instance;
    }

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
