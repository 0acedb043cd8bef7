@file:OptIn(InternalSerializationApi::class)

package app.message

import app.sheet.ButtonTrayResponse
import app.sheet.ButtonTrayResponse.ButtonTrayResponseSerializer
import app.sheet.CoverModalResponse
import app.sheet.CoverModalResponse.CoverModalResponseSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Wire shape with two required object fields. The serializers below read and write them as
 * elements 0 and 1, in that order.
 */
@Serializable
class ModalTooltipResponse(
    val coverModal: CoverModalResponse,
    val buttonTray: ButtonTrayResponse,
) {
    companion object {
        fun serializer(): KSerializer<ModalTooltipResponse> = Serializer

        @JvmStatic
        fun writeSelf(
            self: ModalTooltipResponse,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            // The element indices must match the addElement order in the descriptor. Swapping them
            // would write each value under the other field's name.
            output.encodeSerializableElement(serialDesc, 0, CoverModalResponseSerializer, self.coverModal)
            output.encodeSerializableElement(serialDesc, 1, ButtonTrayResponseSerializer, self.buttonTray)
        }
    }

    /**
     * Hand-written counterpart of a plugin serializer. Its descriptor, childSerializers and
     * element indices must stay in step with one another.
     */
    object Serializer : GeneratedSerializer<ModalTooltipResponse> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.talviren.kmp.zenreto.models.message.ModalTooltipResponse", this, 2).apply {
                // The false flag marks the field as not optional, which is why deserialize rejects
                // input that lacks it.
                addElement("coverModal", false)
                addElement("buttonTray", false)
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                CoverModalResponseSerializer,
                ButtonTrayResponseSerializer,
            )

        override fun deserialize(decoder: Decoder): ModalTooltipResponse {
            val serialDesc = descriptor
            val composite: CompositeDecoder = decoder.beginStructure(serialDesc)
            var bitMask0 = 0
            var local0: CoverModalResponse? = null
            var local1: ButtonTrayResponse? = null
            // When the decoder says elements come in declared order, both are read once without
            // index lookups. Otherwise the loop accepts the fields in any order.
            var input: Boolean = composite.decodeSequentially()
            if (input) {
                // Each bit records that a field was seen. Bit 0x1 is coverModal and bit 0x2 is
                // buttonTray, so a complete object gives 3.
                local0 = composite.decodeSerializableElement(serialDesc, 0, CoverModalResponseSerializer, local0) as CoverModalResponse?
                bitMask0 = bitMask0 or 0x00000001
                local1 = composite.decodeSerializableElement(serialDesc, 1, ButtonTrayResponseSerializer, local1) as ButtonTrayResponse?
                bitMask0 = bitMask0 or 0x00000002
            } else {
                input = true
                while (input) {
                    val i: Int = composite.decodeElementIndex(serialDesc)
                    when {
                        // An index of -1 means the decoder has reached the end of the structure.
                        i == -1 -> {
                            input = false
                        }
                        i == 0 -> {
                            // If the key is repeated, the previous value is passed in and the
                            // later occurrence replaces it.
                            local0 = composite.decodeSerializableElement(serialDesc, 0, CoverModalResponseSerializer, local0) as CoverModalResponse?
                            bitMask0 = bitMask0 or 0x00000001
                        }
                        i == 1 -> {
                            local1 = composite.decodeSerializableElement(serialDesc, 1, ButtonTrayResponseSerializer, local1) as ButtonTrayResponse?
                            bitMask0 = bitMask0 or 0x00000002
                        }
                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            composite.endStructure(serialDesc)
            // Both fields are required; a cleared bit means the field was absent.
            if (3 != (bitMask0 and 3)) {
                throwMissingFieldException(bitMask0, 3, descriptor)
            }
            // The non-null assertions cannot fail here, because the mask check above has already
            // proved both fields were set.
            return ModalTooltipResponse(
                coverModal = local0!!,
                buttonTray = local1!!,
            )
        }

        override fun serialize(
            encoder: Encoder,
            value: ModalTooltipResponse,
        ) {
            val serialDesc = descriptor
            val composite: CompositeEncoder = encoder.beginStructure(serialDesc)
            writeSelf(value, composite, serialDesc)
            composite.endStructure(serialDesc)
        }
    }
}
