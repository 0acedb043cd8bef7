/*
 * Holds a logo's id with optional background paint, action and accessibility text, mapped through
 * kotlinx.serialization.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name, not the Kotlin package, names this type when serialized; nullable fields
 * without defaults must still be present.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.LogoResponse")
data class LogoResponse(
    val id: String,
    val background: PaintResponse?,
    val action: ActionResponse?,
    val accessibility: String?
)
