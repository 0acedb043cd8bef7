package app.check;

/**
 * Interface representing an object capable of performing validation checks.
 */
public interface Checkable {

    /**
     * Determines whether this instance is valid.
     *
     * @return `true` if the instance is valid, `false` otherwise.
     */
    boolean isValid();
}
