/*
 * A package-private abstract class with no members; all of its behavior comes from ActionType.
 */
package collections;

abstract class ContainerBase extends ActionType {

}
