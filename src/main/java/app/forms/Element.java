/*
 * Node subtype that adds no members; group children are cast to it.
 */
package app.forms;

public interface Element extends Node {
}
