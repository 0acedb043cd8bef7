/*
 * Serializable title block where only subtitle may be null and size stays raw text.
 */
package app.headerbottom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.BottomTitlesResponse")
data class BottomTitlesResponse(
    val title: String,
    val subtitle: String?,
    val size: String,
)
