package app.reflect;

/**
 * Labeled
 *
 * Marker interface.
 */
public interface Labeled {
}
