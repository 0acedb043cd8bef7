/*
 * Declares one contract: an implementing type supplies a string label on request.
 */
package app.model;

public interface Labeled {
    public abstract String getLabel();
}
