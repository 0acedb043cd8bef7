/*
 * Models image variants as a sealed type serialized polymorphically, where the JSON "type"
 * property picks the subclass: "local", "rectangle" or "round" map to the matching data classes.
 * Every one of these three variants carries an id alongside its own layout fields, and round
 * images may also hold nullable progress data from the progress model.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import progress.model.ProgressResponse

@JsonClassDiscriminator("type")
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.ImageResponse")
public sealed interface ImageResponse {
  public companion object

  @Serializable
  @SerialName("local")
  public data class Local(
    public val id: String,
    public val alignment: String,
    public val scaleType: String,
  ) : ImageResponse {
    public companion object
  }

  @Serializable
  @SerialName("rectangle")
  public data class Rectangle(
    public val id: String,
    public val imageRatio: String,
  ) : ImageResponse {
    public companion object
  }

  @Serializable
  @SerialName("round")
  public data class Round(
    public val id: String,
    public val progress: ProgressResponse?,
  ) : ImageResponse {
    public companion object
  }

  @Serializable
  @SerialName("com.talviren.kmp.zenreto.models.ImageResponse.Unsupported")
  public data class Unsupported(
    public val type: String? = null,
  ) : ImageResponse {
    public companion object
  }
}
