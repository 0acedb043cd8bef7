/*
 * Describes one story card as serializable data: title and subtitle text, logo, background image
 * with an overlay paint, a primary and optional secondary button, and a display action.
 */
package app.story.model

import app.text.model.TextResponse
import app.widget.ButtonResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import zenreto.models.ActionResponse
import zenreto.models.ImageResponse
import zenreto.models.LogoResponse
import zenreto.models.PaintResponse

/**
 * The SerialName string, not the Kotlin class name, identifies this class in polymorphic JSON, so
 * changing either breaks decoding of existing payloads; secondaryButton is the only field that
 * accepts null.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.story.CardStoryResponse")
data class CardStoryResponse(
    val title: TextResponse,
    val subtitle: TextResponse,
    val logo: LogoResponse,
    val backgroundImage: ImageResponse,
    val overlay: PaintResponse,
    val primaryButton: ButtonResponse,
    val secondaryButton: ButtonResponse?,
    val displayAction: ActionResponse,
)
