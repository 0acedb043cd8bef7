/*
 * Holds one shared instance; the private constructor blocks any other instantiation.
 */
package app.util;

public final class Constants {

    private Constants() {
    }

    public static final Constants INSTANCE = new Constants();
}
