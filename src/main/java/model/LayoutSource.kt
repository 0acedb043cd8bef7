/*
 * The layout request a car page loads its layout from.
 */
package model

/**
 * Where a car page's layout comes from: a serialized layout request (AutoLayoutRequestCodec).
 */
sealed interface LayoutSource {
    data class Request(
        val serialized: String,
    ) : LayoutSource
}
