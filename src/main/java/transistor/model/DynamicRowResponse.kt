/*
 * Models a row's JSON as a sealed set of variants chosen by the "type" field; four carry an id and
 * an action.
 */
package transistor.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

@Serializable
@SerialName("com.talviren.player.metadata.transistor_api.model.DynamicRowResponse")
@JsonClassDiscriminator("type")
sealed interface DynamicRowResponse {
  /**
   * "download" is the value expected in "type" for this variant, so renaming it changes which JSON
   * maps here.
   */
  @Serializable @SerialName("download")
  data class Download(
    val id: String,
    val action: ActionResponse,
  ) : DynamicRowResponse

  @Serializable @SerialName("queue")
  data class Queue(
    val id: String,
    val action: ActionResponse,
  ) : DynamicRowResponse

  @Serializable @SerialName("favorite")
  data class Favorite(
    val id: String,
    val action: ActionResponse,
  ) : DynamicRowResponse

  @Serializable @SerialName("bookmark")
  data class Bookmark(
    val id: String,
    val action: ActionResponse,
  ) : DynamicRowResponse

  /**
   * This variant's serial name is fully qualified rather than a short word, and its type defaults
   * to null.
   */
  @Serializable
  @SerialName("com.talviren.player.metadata.transistor_api.model.DynamicRowResponse.Unsupported")
  data class Unsupported(
    val type: String? = null,
  ) : DynamicRowResponse
}
