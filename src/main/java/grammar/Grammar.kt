/*
 * Sealed root of all grammar nodes, so every subclass must be declared in this package and module.
 */
package grammar

sealed class Grammar {
}
