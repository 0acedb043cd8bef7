/*
 * Describes a field by its name, default value, accessor and filter.
 */
package app.forms;

public interface FieldDefinition {

    String getName();

    Object getDefaultValue();

    FieldAccessor getAccessor();

    FieldFilter getValidator();
}
