package app.reflect;

/**
 * Tagged
 *
 * Marker interface for classifiers.
 */
public interface Tagged {
}
