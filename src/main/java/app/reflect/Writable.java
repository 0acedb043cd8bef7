package app.reflect;

import kotlin.jvm.functions.Function2;

/**
 * Represents a mutable property.
 */
public interface Writable extends Readable, Member {

    /**
     * Gets the setter for this writable property.
     *
     * @return the setter for this writable property.
     */
    WritableGetter getGetter();

    /**
     * Assigns a new value to the instance.
     *
     * @param receiver the receiver.
     * @param value the new value.
     */
    void setValue(Object receiver, Object value);

    /**
     * Represents the setter of a writable property.
     */
    interface WritableGetter extends Modifiable, Function2 {

    }
}
