/*
 * A stateless singleton whose private constructor leaves INSTANCE as the only object.
 */
package app.holder;

public final class SharedHolder {
    public static final SharedHolder INSTANCE = new SharedHolder();

    private SharedHolder() {
    }
}
