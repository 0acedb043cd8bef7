/*
 * Serializable value pairing an ActionResponse with a string id.
 */
package zenreto.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName fixes the serialized type name apart from this Kotlin package.
 */
@Serializable
@SerialName("com.talviren.kmp.zenreto.models.CheckBoxResponse")
data class CheckBoxResponse(val action: ActionResponse, val id: String)
