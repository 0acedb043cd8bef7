/*
 * Enumerates the push environments; allValues returns them in declaration order.
 */
package push

/**
 * Push (Batch) server environment; each one has its own server URL.
 */
enum class BatchEnvironment {
    Release,
    InHouse,
    Debug;

    companion object {
        fun allValues(): List<BatchEnvironment> = entries.toList()
    }
}
