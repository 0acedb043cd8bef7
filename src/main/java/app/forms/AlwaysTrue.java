/*
 * Singleton Predicate that returns true for every value, null included.
 */
package app.forms;

public final class AlwaysTrue implements Predicate {

    public static final AlwaysTrue INSTANCE = new AlwaysTrue();

    private AlwaysTrue() {
    }

    @Override
    public boolean test(final Object value) {
        return true;
    }
}
