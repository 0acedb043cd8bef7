/*
 * Interface for reading the current time as epoch milliseconds; each implementation chooses where
 * that time comes from.
 */
package clock;

/**
 * A source of the current time, in milliseconds since the epoch.
 */
public interface Clock {
    long currentTimeMillis();
}
