package uptodate

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

/**
 * The banner of an AOD clip action; no mapper reads it yet, so it keeps the JSON as sent.
 */
@Serializable
@JvmInline
value class BannerResponse(val json: JsonElement)
