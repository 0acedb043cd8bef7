/*
 * Serializable model holding a title, an optional subtitle and an alignment string, written under
 * a fixed serial name.
 */
package app.sheet

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.sheet.CoverModalTitleResponse")
data class CoverModalTitleResponse(
    val title: String,
    val subtitle: String?,
    val alignment: String,
) {
    companion object
}
