package app.headerbottom

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.talviren.kmp.zenreto.models.header.SelectionResponse")
data class SelectionResponse(
    /**
     * Value of selection in the list that is default
     */
    val default: Int
)
