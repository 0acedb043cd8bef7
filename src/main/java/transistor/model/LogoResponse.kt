/*
 * Serializable model pairing a logo identifier with an optional background paint.
 */
package transistor.model

import kotlinx.serialization.Serializable
import zenreto.models.PaintResponse

@Serializable
public data class LogoResponse internal constructor(
  public val id: String,
  public val background: PaintResponse?
)
