package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * Background of a card
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.CardBackgroundResponse")
@JsonClassDiscriminator("type")
sealed interface CardBackgroundResponse {
  /** Image background of a card */
  @Serializable
  @SerialName("image")
  data class Image private constructor(
    val id: String,
    /** Overlay paint */
    val overlay: PaintResponse,
    /** Image ratio */
    val ratio: String,
  ) : CardBackgroundResponse {
    /**
     * Empty companion lets factory extensions build instances despite the private constructor.
     */
    companion object
  }

  /** Paint background of a card */
  @Serializable
  @SerialName("paint")
  data class Paint private constructor(
    /** Card background paint */
    val background: PaintResponse,
  ) : CardBackgroundResponse {
    companion object
  }

  /** Background of a type that is not supported */
  @Serializable
  @SerialName("com.talviren.kmp.zenreto.models.CardBackgroundResponse.Unsupported")
  data class Unsupported private constructor(
    val type: String? = null,
  ) : CardBackgroundResponse {
    companion object
  }

  /**
   * Empty companion gives a hook for factory extensions, since the private constructor blocks
   * direct creation.
   */
  companion object
}
