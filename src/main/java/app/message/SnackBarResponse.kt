@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

package app.message

import app.widget.ActionResponse
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * The button field may hold null but must still be present in the input. A null value is accepted,
 * while a missing key throws.
 */
@Serializable
data class SnackBarResponse(
    val text: String,
    val button: ActionResponse?,
) {
    companion object {
        /**
         * The first entry is null because text uses the built-in String serializer. The second
         * handles the polymorphic button, whose subtype is chosen by the JSON "type" field.
         */
        private val childSerializers: Array<KSerializer<*>?> =
            arrayOf(
                null,
                SealedClassSerializer(
                    "com.talviren.kmp.zenreto.models.widget.ButtonResponse",
                    ActionResponse::class,
                    arrayOf(
                        ActionResponse.BookmarkIcon::class,
                        ActionResponse.DownloadIcon::class,
                        ActionResponse.FavoriteIcon::class,
                        ActionResponse.FollowIcon::class,
                        ActionResponse.FollowTextLeadingIcon::class,
                        ActionResponse.Icon::class,
                        ActionResponse.NotificationPermissionRequestText::class,
                        ActionResponse.PlayIcon::class,
                        ActionResponse.PlayText::class,
                        ActionResponse.Radio::class,
                        ActionResponse.Text::class,
                        ActionResponse.TextLeadingIcon::class,
                        ActionResponse.TextTrailingIcon::class,
                        ActionResponse.Unsupported::class,
                    ),
                    arrayOf(
                        ActionResponse.BookmarkIcon.BookmarkIconSerializer,
                        ActionResponse.DownloadIcon.Serializer,
                        ActionResponse.FavoriteIcon.Serializer,
                        ActionResponse.FollowIcon.FollowIconSerializer,
                        ActionResponse.FollowTextLeadingIcon.FollowTextLeadingIconSerializer,
                        ActionResponse.Icon.IconSerializer,
                        ActionResponse.NotificationPermissionRequestText.NotificationPermissionRequestTextSerializer,
                        ActionResponse.PlayIcon.Serializer,
                        ActionResponse.PlayText.Serializer,
                        ActionResponse.Radio.RadioSerializer,
                        ActionResponse.Text.TextSerializer,
                        ActionResponse.TextLeadingIcon.TextLeadingIconSerializer,
                        ActionResponse.TextTrailingIcon.TextTrailingIconSerializer,
                        ActionResponse.Unsupported.UnsupportedSerializer,
                    ),
                    arrayOf(
                        JsonClassDiscriminator("type"),
                    ),
                ),
            )

        fun serializer(): KSerializer<SnackBarResponse> = Serializer

        @JvmStatic
        fun writeSelf(
            self: SnackBarResponse,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            @Suppress("NAME_SHADOWING", "LocalVariableName")
            val childSerializers = childSerializers
            output.encodeStringElement(serialDesc, 0, self.text)
            // The nullable variant writes an explicit null when button is absent from the object,
            // so output always carries both keys.
            output.encodeNullableSerializableElement(serialDesc, 1, childSerializers[1] as SerializationStrategy<ActionResponse>, self.button)
        }
    }

    object Serializer : GeneratedSerializer<SnackBarResponse> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.talviren.kmp.zenreto.models.message.SnackBarResponse", this, 2).apply {
                addElement("text", false)
                addElement("button", false)
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        /**
         * The button serializer is wrapped in nullable here because the shared entry itself
         * handles only non-null values.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                String.serializer(),
                (SnackBarResponse.childSerializers[1] as KSerializer<ActionResponse>).nullable,
            )

        override fun deserialize(decoder: Decoder): SnackBarResponse {
            @Suppress("NAME_SHADOWING", "LocalVariableName")
            val childSerializers = SnackBarResponse.childSerializers
            val descriptor: SerialDescriptor = descriptor
            val composite: CompositeDecoder = decoder.beginStructure(descriptor)
            var bitMask0 = 0
            var local0: String? = null
            var local1: ActionResponse? = null
            // The sequential path reads text and then button in declared order. The loop path
            // accepts the keys in any order, and a repeated key overwrites the earlier value.
            var input: Boolean = composite.decodeSequentially()
            if (input) {
                local0 = composite.decodeStringElement(descriptor, 0)
                bitMask0 = bitMask0 or 0x00000001
                // A null result still sets bit 0x2, so an explicit null counts as present.
                local1 = composite.decodeNullableSerializableElement(descriptor, 1, childSerializers[1] as DeserializationStrategy<ActionResponse?>, local1) as ActionResponse?
                bitMask0 = bitMask0 or 0x00000002
            } else {
                input = true
                while (input) {
                    val i: Int = composite.decodeElementIndex(descriptor)
                    when {
                        // An index of -1 ends the object. Any index outside 0 and 1 throws
                        // UnknownFieldException.
                        i == -1 -> {
                            input = false
                        }
                        i == 0 -> {
                            local0 = composite.decodeStringElement(descriptor, 0)
                            bitMask0 = bitMask0 or 0x00000001
                        }
                        i == 1 -> {
                            local1 = composite.decodeNullableSerializableElement(descriptor, 1, childSerializers[1] as DeserializationStrategy<ActionResponse?>, local1) as ActionResponse?
                            bitMask0 = bitMask0 or 0x00000002
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            composite.endStructure(descriptor)
            // Both fields are required, even the nullable button; a cleared bit means the field was absent.
            if (3 != (bitMask0 and 3)) {
                throwMissingFieldException(bitMask0, 3, descriptor)
            }
            // Only text needs the non-null assertion, because button is allowed to be null.
            return SnackBarResponse(
                text = local0!!,
                button = local1,
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: SnackBarResponse,
        ) {
            val serialDesc = descriptor
            val composite: CompositeEncoder = encoder.beginStructure(serialDesc)
            SnackBarResponse.writeSelf(value, composite, serialDesc)
            composite.endStructure(serialDesc)
        }
    }
}
