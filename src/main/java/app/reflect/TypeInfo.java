package app.reflect;

import java.util.List;

/**
 * TypeInfo
 *
 * Represents a type.
 */
public interface TypeInfo extends Annotated {

    /**
     * Returns `true` if this type is marked as nullable.
     */
    boolean isNullable();

    /**
     * The classifier of this type.
     */
    Tagged getClassifier();

    /**
     * The arguments of this type.
     */
    List< ? extends Object> getArguments();
}
