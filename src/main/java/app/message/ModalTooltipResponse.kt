package app.message

import app.sheet.ButtonTrayResponse
import app.sheet.CoverModalResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire shape with two required object fields.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.message.ModalTooltipResponse")
class ModalTooltipResponse(
    val coverModal: CoverModalResponse,
    val buttonTray: ButtonTrayResponse,
)
