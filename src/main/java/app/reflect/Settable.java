package app.reflect;

import kotlin.jvm.functions.Function2;

/**
 * Represents a property member taking two arguments.
 */
public interface Settable extends Member, Function2 {

    /**
     * Applies this member to the two given arguments.
     *
     * @return the resulting value.
     */
    Object assignValue(Object receiver, Object value);

    /**
     * Gets the accessor.
     *
     * @return the accessor.
     */
    SettableGetter getSetterType();

    /**
     * Accessor of a property member taking two arguments.
     */
    interface SettableGetter extends Modifiable, Function2 {

    }
}
