/*
 * Declares a marker type that only inherits the kotlinx-datetime Clock contract.
 */
package widgets;

public interface ComposeScope extends kotlinx.datetime.Clock {
}
