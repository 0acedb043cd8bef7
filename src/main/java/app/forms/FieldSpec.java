/*
 * Pairs a field definition with a Kind and an Options style.
 */
package app.forms;

import format.Kind;
import parsing.Options;

public interface FieldSpec {

    Kind getType();

    Options getStyle();

    FieldDefinition getField();
}
