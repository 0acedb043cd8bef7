package app.prefs

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Stores a single string as a JSON string literal. */
object StringCodec {
    /**
     * Expects a quoted JSON string literal; anything else throws.
     */
    fun decodeString(value: String): String = Json.decodeFromString(value)

    /**
     * For example, ab becomes "ab" with the quotes kept.
     */
    fun encodeString(value: String): String = Json.encodeToString(value)
}
