/*
 * Single-method boolean test on any value; AlwaysTrue is one implementation.
 */
package app.forms;

public interface Predicate {

    boolean test(Object input);
}
