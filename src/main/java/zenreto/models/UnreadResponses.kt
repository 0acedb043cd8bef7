/*
 * Value classes that each wrap a raw JSON element. They serialize as the inner element, so fields
 * of these types accept any JSON shape and encode it back unchanged. No field inside them is
 * checked or read, so a wrong shape is never reported here.
 */
package zenreto.models

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

// Parts of action responses that no mapper reads yet: each keeps the JSON as the server
// sent it, so a page carrying them still decodes.

@Serializable
@JvmInline
value class MenuItem(val json: JsonElement)

@Serializable
@JvmInline
value class ActionsContainer(val json: JsonElement)

@Serializable
@JvmInline
value class ScreenResponse(val json: JsonElement)

@Serializable
@JvmInline
value class Option(val json: JsonElement)

@Serializable
@JvmInline
value class Image(val json: JsonElement)

@Serializable
@JvmInline
value class SkipSupport(val json: JsonElement)

@Serializable
@JvmInline
value class ScrollDisplayStrategy(val json: JsonElement)

@Serializable
@JvmInline
value class PopupAction(val json: JsonElement)

@Serializable
@JvmInline
value class OpenLayoutOptions(val json: JsonElement)

/**
 * The object only groups SelectionResponse under the DataResponse name; it holds no state or
 * logic.
 */
object DataResponse {
    @Serializable
    @JvmInline
    value class SelectionResponse(val json: JsonElement)
}
