/*
 * A package-private abstract class with no members that only extends ImmutableBase.
 */
package collections;

abstract class ImmutableListBase extends ImmutableBase {
}
