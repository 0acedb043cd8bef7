/*
 * Serializable response wrapping a single token string under a fixed serial name, with an empty
 * companion.
 */
package authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fr.talviren.data.authentication.internal.remote.response.TokenResponse")
internal data class TokenResponse(val token: String) {

	companion object
}
