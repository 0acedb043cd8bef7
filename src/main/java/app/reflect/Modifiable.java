package app.reflect;

import kotlin.Function;

/**
 * A common interface for a member with modifiers such as
 *  * `infix`,
 *  * `operator`,
 *  * `inline`,
 *  * `external`, or
 *  * `suspend`
 * .
 */
public interface Modifiable extends Invocable, Function {

    /**
     * Returns `true` if this member is marked as external.
     */
    boolean isExternal();

    /**
     * Returns `true` if this member is marked as infix.
     */
    boolean isInfix();

    /**
     * Returns `true` if this member is marked as inline.
     */
    boolean isInline();

    /**
     * Returns `true` if this member is marked as operator.
     */
    boolean isOperator();

    /**
     * Returns `true` if this member is marked as suspend.
     */
    boolean isSuspend();
}
