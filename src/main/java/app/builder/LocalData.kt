/*
 * Wraps a parameter map, and the companion's create returns an instance with no params.
 */
package app.builder

data class LocalData(
    val params: Map<String, Any>
) {
    companion object LocalDataFactory {
        fun create() = LocalData(emptyMap())
    }
}
