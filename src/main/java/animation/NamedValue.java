/*
 * Immutable pair of a name and a ButtonColorTokens value, both set once in the constructor.
 */
package animation;

public final class NamedValue {
    private final String name;
    private final ButtonColorTokens value;

    public NamedValue(String name, ButtonColorTokens value) {
        this.name = name;
        this.value = value;
    }

    public final ButtonColorTokens getValue() {
        return this.value;
    }

    public final String getName() {
        return this.name;
    }
}
