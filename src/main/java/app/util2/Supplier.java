package app.util2;

/**
 * Supplies a value.
 */
public interface Supplier {
    /**
     * The value is returned as Object, so callers cast it to the type they expect.
     */
    Object get();
}
