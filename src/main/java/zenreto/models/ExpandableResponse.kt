/*
 * Serializable holder for one required integer index; decoding fails without it.
 */
package zenreto.models

import kotlinx.serialization.Serializable

@Serializable
data class ExpandableResponse (
    val index: Int
){
    companion object
}
