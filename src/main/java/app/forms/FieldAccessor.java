/*
 * Reads and writes a value on an input. FieldHelper.requireValue reads through the accessor and
 * returns the value, or throws IllegalStateException naming the accessor when the read gives null.
 */
package app.forms;

import app.parsing.Mapper;

public interface FieldAccessor extends Mapper {

    Object read(Object input);

    abstract class FieldHelper {
        public static Object requireValue(FieldAccessor accessor, Object input) {
            Object value = accessor.read(input);
            if (value == null) {
                throw new IllegalStateException("Field " + accessor.getName() + " is not set");
            }
            return value;
        }
    }

    Object write(Object input);
}
