/*
 * Extension that wraps a list in a MinSizeStack with the given minimum size.
 */
package stack

fun <T> List<T>.createStack(minSize: Int): MinSizeStack<T> =
    MinSizeStack(this, minSize)
