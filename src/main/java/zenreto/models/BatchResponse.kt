/*
 * Serializable named response whose string-to-string data map defaults to empty when absent.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name is fixed, independent of the Kotlin package.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.BatchResponse")
data class BatchResponse private constructor(
  val name: String,
  val data: Map<String, String> = emptyMap()
) {
  companion object
}
