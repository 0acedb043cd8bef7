package app.parsing;

/**
 * Contract to define Producers of objects.
 */
public interface Producer {
    /**
     * Produces the object.
     *
     * @return The produced object.
     */
    Object produce();
}
