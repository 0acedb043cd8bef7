package app.reflect;

/**
 * Interface representing a descriptor of a specific element.
 *
 * Provides a display name, a full name and a check of other objects against this descriptor.
 */
public interface Descriptor extends Labeled, Annotated, Tagged {

    /**
     * Gets the display name of the represented instance.
     *
     * @return the presentable name of the represented instance.
     */
    String getDisplayName();

    /**
     * Checks the given object against this descriptor.
     *
     * @param descriptor the object to check.
     * @return `true` if the object matches, `false` otherwise.
     */
    boolean matches(Object descriptor);

    /**
     * Returns the full name of the represented instance.
     *
     * @return the fully qualified name of the represented instance.
     */
    String getFullName();

    /**
     * Generates a hash code for this descriptor.
     *
     * @return the hash code of this descriptor.
     */
    @Override
    int hashCode();
}
