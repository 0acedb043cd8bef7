/*
 * Json setup that skips default values, ignores unknown keys and parses leniently.
 */
package app.auth3

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/**
 * Each read of this getter builds a new Json instance.
 */
val json: Json
  get() = createJson()

private fun createJson(): Json = Json {
  configureJson(this)
}

private fun configureJson(builder: JsonBuilder) {
  builder.encodeDefaults = false
  builder.ignoreUnknownKeys = true
  builder.isLenient = true
}
