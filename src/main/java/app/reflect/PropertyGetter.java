package app.reflect;

import kotlin.jvm.functions.Function0;

/**
 * Represents a getter.
 */
public interface PropertyGetter extends Member, Function0 {

    /**
     * Gets the value of the property.
     *
     * @return the value of the property.
     */
    Object get();
}
