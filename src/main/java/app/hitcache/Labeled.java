/*
 * Contract for objects that expose a String label through one method.
 */
package app.hitcache;

public interface Labeled {

	String label();
}
