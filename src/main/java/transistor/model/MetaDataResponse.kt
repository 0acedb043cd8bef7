/*
 * Serializable metadata model: background, logo, cover and the first two text lines are required,
 * while the third line, titles metadata and trailing actions may be null.
 */
package transistor.model

import kotlinx.serialization.Serializable
import zenreto.models.PaintResponse

@Serializable
public data class MetaDataResponse internal constructor(
  public val background: PaintResponse,
  public val logo: LogoResponse,
  public val firstLine: String,
  public val secondLine: String,
  public val cover: ImageResponse,
  public val thirdLine: String?,
  public val titlesMetadata: TitlesMetadataResponse?,
  public val trailing: List<AuxiliaryActionResponse>?,
)
