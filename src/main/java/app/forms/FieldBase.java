/*
 * Builds toString text for field definitions from getName and getDefaultValue.
 */
package app.forms;

public abstract class FieldBase implements FieldDefinition {

    @Override
    public String toString() {
        return "The field " + this.getName() + " (default value is " + this.getDefaultValue() + ")";
    }
}
