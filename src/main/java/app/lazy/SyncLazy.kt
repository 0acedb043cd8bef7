/*
 * Caches the result of a one-argument initializer, computed from the first successful caller's
 * argument.
 */
package app.lazy

class SyncLazy(private var initializer: ((Any?) -> Any?)?) {

    // 아직 초기화되지 않았음을 나타내는 표시값
    private val UNINITIALIZED = Any()
    @Volatile
    private var value: Any? = UNINITIALIZED

    fun resolve(argument: Any?): Any? {
        if (value !== UNINITIALIZED) {
            return value
        }

        synchronized(this) {
            if (value === UNINITIALIZED) {
                // If this throws, value stays unset and the next call retries.
                value = initializer!!.invoke(argument)
                initializer = null
            }

            return value
        }
    }
}
