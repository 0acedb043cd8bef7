package app.reflect;

import java.util.List;

/**
 * TypeParameter
 *
 * Represents a type parameter of a generic declaration.
 */
public interface TypeParameter extends Tagged {

    /**
     * The variance of this parameter.
     */
    Variance getVariance();

    /**
     * The name of this type parameter.
     */
    String getName();

    /**
     * Upper bounds of this type parameter.
     */
    List< ? extends Object> getUpperBounds();
}
