/*
 * Provides one shared instance with no state; the private constructor stops other instances.
 */
package ui.drawables;

/**
 * Defaults
 *
 * Empty singleton.
 */
public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    private Defaults() {}

}
