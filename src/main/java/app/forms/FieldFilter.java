/*
 * Matches inputs against a rule, and exposes the field accessor it belongs to.
 */
package app.forms;

public interface FieldFilter {

    FieldAccessor getField();

    boolean matches(Object input);
}
