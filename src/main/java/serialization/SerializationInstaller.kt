/*
 * Registers kotlinx JSON serialization on a Ktor configuration, by default with a lenient, compact
 * Json under application/json.
 */
package serialization

import io.ktor.http.ContentType
import io.ktor.serialization.Configuration
import io.ktor.serialization.kotlinx.serialization
import kotlinx.serialization.json.Json

private val defaultJson: Json = Json {
    encodeDefaults = true
    isLenient = true
    // Permits NaN and Infinity, which strict JSON rejects.
    allowSpecialFloatingPointValues = true
    allowStructuredMapKeys = true
    prettyPrint = false
    useArrayPolymorphism = false
}

fun Configuration.installJson(
    json: Json = defaultJson,
    contentType: ContentType = ContentType.Application.Json
) {
    serialization(contentType, json)
}
