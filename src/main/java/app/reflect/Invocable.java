package app.reflect;

import java.util.List;
import java.util.Map;

/**
 * A common interface for invoking a declared type member.
 */
public interface Invocable extends Annotated {

    /**
     *  Invokes this member with the given arguments.
     */
    Object call(Object... args);

    /**
     * Invokes this member with the arguments given in the map.
     */
    Object callBy(Map args);

    /**
     * Gets the name of this invocable member.
     *
     * @return The name of this invocable member.
     */
    String getName();

    /**
     * Gets the list of parameters of this member.
     */
    List< ? extends Object> getParameters();

    /**
     * Gets the return type of this invocable member.
     *
     * @return The return type of this invocable member.
     */
    TypeInfo getReturnType();

    /**
     * Gets the list of type parameters of this invocable member.
     */
    List< ? extends Object> getTypeParameters();

    /**
     * Gets the visibility of this member.
     */
    Visibility getVisibility();

    /**
     * Returns true if this member is abstract.
     */
    boolean isAbstract();

    /**
     * Returns true if this member is final.
     */
    boolean isFinal();

    /**
     * Returns true if this member is open.
     */
    boolean isOpen();
}
