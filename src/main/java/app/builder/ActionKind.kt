/*
 * A two-valued switch for whether an item goes into a list or out of it.
 */
package app.builder

enum class ActionKind {
    Add,
    Remove,
}
