package app.prefs

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/** Stores a list of strings as a JSON array. */
object StringListCodec {
    /**
     * Throws if the stored text is not a JSON array of strings, which ends the collecting flow.
     */
    fun decode(value: String): List<String> = Json.decodeFromString(value)

    /**
     * An empty list encodes as "[]", not as a missing key.
     */
    fun encode(value: List<String>): String = Json.encodeToString(value)
}
