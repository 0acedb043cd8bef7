/*
 * Serializable icon data holding an asset id plus an accessibility string that may be null.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.IconResponse")
public data class IconResponse(
  public val assetId: String,
  public val accessibility: String?,
) {
  public companion object
}
