/*
 * Holds a name together with a map whose key and value types are left unspecified.
 */
package app.builder

data class Batch(
    val name: String,
    val data: Map<*, *>
)
