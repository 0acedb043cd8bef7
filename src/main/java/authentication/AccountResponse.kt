/*
 * Serializable account response carrying a uuid, a token and a refresh token under a fixed serial
 * name.
 */
package authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fr.talviren.data.authentication.internal.remote.response.AccountResponse")
internal data class AccountResponse(
	val uuid: String,
	val token: String,
	val refreshToken: String
) {
	companion object
}
