package app.reflect;

import kotlin.jvm.functions.Function1;

/**
 * Represents a property read through a receiver.
 */
public interface Readable extends Member, Function1 {

    /**
     * The getter of this property.
     */
    ReadableGetter getGetterType();

    /**
     * Gets the value of a property.
     *
     * @param receiver the receiver.
     * @return the property value.
     */
    Object get(Object receiver);

    /**
     * Represents the getter of a property read through a receiver.
     */
    interface ReadableGetter extends Modifiable, Function1 {

    }
}
