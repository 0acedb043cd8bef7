package app.parsing;

/**
 * Strategy to read a value from a character sequence.
 */
public interface ValueReader {
    /**
     * Read the value from the source input.
     *
     * @param context A Context to retrieve the value.
     * @param source  The source input containing the value.
     * @param indent  An index into the source.
     * @return The retrieved value.
     */
    Object readValue(Object context, CharSequence source, int indent);
}
