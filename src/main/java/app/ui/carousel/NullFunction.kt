/*
 * Shared function that ignores its argument and always returns null.
 */
package app.ui.carousel

object NullFunction : (Any?) -> Any? {
    override fun invoke(p1: Any?) = null
}
