package app.util2;

/**
 * Accepts a single value.
 */
public interface Consumer {
    /**
     * The value arrives as Object, so implementations must cast it themselves.
     */
    void accept(Object value);
}
