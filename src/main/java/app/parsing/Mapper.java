package app.parsing;

/**
 * Maps a value into another object.
 */
public interface Mapper {
    /**
     * @return The name of this mapper.
     */
    String getName();

    /**
     * Maps the value.
     *
     * @param context The context of mapping.
     * @param t       The value to map.
     * @return The resulting object, or null.
     */
    Object apply(Object context, Object t);
}
