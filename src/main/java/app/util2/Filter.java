package app.util2;

/**
 * Checks objects and creates values.
 */
public interface Filter {

    /**
     * @param object The object to check.
     * @return The result of the check.
     */
    boolean accepts(Object object);

    /**
     * @return A value.
     */
    Object createValue();
}
