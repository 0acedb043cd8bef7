/*
 * Holds the single Json instance used to decode layout API payloads. Registering a default
 * deserializer for each polymorphic base keeps one unknown element from failing its whole
 * response. Every model family decoded through it shares these settings, so any change here
 * affects all of them.
 */
package zenreto

import app.headerbottom.HeaderBottomBackground
import app.headerbottom.HeaderResponse
import app.headerbottom.NavigationBarContent
import app.zenreto.models.CardTopInfoElement
import dropzone.DropZoneDefaultResponse
import dropzone.DropZoneMiniResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import progress.model.ProgressResponse
import zenreto.models.ActionResponse
import zenreto.models.AssetResponse
import zenreto.models.AutoItemResponse
import zenreto.models.ContainerDecorationResponse
import zenreto.models.HighlightResponse
import zenreto.models.ImageResponse
import zenreto.models.LayoutResponse
import zenreto.models.MobileItemResponse
import zenreto.models.PaintResponse

/**
 * The Json ZENRETO responses (remote or embedded) are read with: unknown keys are skipped, absent
 * nullable fields read as null, quoted booleans ("false") are accepted, and a "type"/"format" this
 * app does not know decodes to the hierarchy's Unsupported case, which the mappers drop.
 */
val zenretoJson: Json = Json {
    ignoreUnknownKeys = true
    // When encoding, null properties are also left out of the output.
    explicitNulls = false
    // Lenient mode also accepts unquoted string values and keys, not only quoted booleans.
    isLenient = true
    // Each lambda ignores the type name it receives, so any unregistered discriminator value
    // decodes to that base's Unsupported case, while registered subtypes still decode normally. A
    // base missing from this list still throws on an unknown type, so a new polymorphic family
    // needs its own line here.
    serializersModule = SerializersModule {
        // For example, a layout whose type value matches no LayoutResponse subtype becomes
        // LayoutResponse.UnsupportedLayout instead of raising a SerializationException.
        polymorphicDefaultDeserializer(LayoutResponse::class) { LayoutResponse.UnsupportedLayout.serializer() }
        polymorphicDefaultDeserializer(HeaderResponse::class) { HeaderResponse.UnsupportedHeader.serializer() }
        polymorphicDefaultDeserializer(NavigationBarContent::class) { NavigationBarContent.UnsupportedContent.serializer() }
        polymorphicDefaultDeserializer(HeaderBottomBackground::class) { HeaderBottomBackground.Unsupported.serializer() }
        polymorphicDefaultDeserializer(HighlightResponse::class) { HighlightResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(MobileItemResponse::class) { MobileItemResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(AutoItemResponse::class) { AutoItemResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(ActionResponse::class) { ActionResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(DropZoneDefaultResponse::class) { DropZoneDefaultResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(DropZoneMiniResponse::class) { DropZoneMiniResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(CardTopInfoElement::class) { CardTopInfoElement.UnsupportedElement.serializer() }
        polymorphicDefaultDeserializer(ImageResponse::class) { ImageResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(PaintResponse::class) { PaintResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(AssetResponse::class) { AssetResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(ContainerDecorationResponse::class) { ContainerDecorationResponse.Unsupported.serializer() }
        polymorphicDefaultDeserializer(ProgressResponse::class) { ProgressResponse.Unsupported.serializer() }
    }
}
