/*
 * Serializable account-details response holding only a mail string, with a fixed serial name and
 * an empty companion.
 */
package authentication

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fr.talviren.data.authentication.internal.remote.response.AccountDetailsResponse")
internal data class AccountDetailsResponse(
	val mail: String
) {

	companion object
}
