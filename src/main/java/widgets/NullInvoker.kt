/*
 * Function object accepting any argument, including null, and always returning null.
 */
package widgets

internal object NullInvoker : (Any?) -> Void? {
    override fun invoke(p1: Any?): Void? = null
}
