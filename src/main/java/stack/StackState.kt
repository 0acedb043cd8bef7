/*
 * Three states: no change, an item removed, or an item added.
 */
package stack

/**
 * Last change made to a MinSizeStack.
 */
enum class StackState {
    Idle,
    Pop,
    Push,
}
