/*
 * An immutable pair: both fields are final and typed only as Object, so readers must cast them.
 */
package util;

/**
 * The configured capping limits (settings) of a placement beside its running counters (status).
 */
public class CappingPair {
    public final Object settings;
    public final Object status;

    public CappingPair(Object settings, Object status) {
        this.settings = settings;
        this.status = status;
    }
}
