package app.reflect;

import java.util.List;

/**
 * Represents an annotated element.
 */
public interface Annotated {

    /**
     * Gets the list of annotations associated with the element.
     *
     * @return the list of annotations associated with the element.
     */
    List< ? extends Object> getAnnotations();
}
