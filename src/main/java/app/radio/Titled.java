/*
 * Declares one contract: an implementing type supplies a string title on request.
 */
package app.radio;

public interface Titled {
    public abstract String getTitle();

}
