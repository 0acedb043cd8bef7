/*
 * Serializable forgotten-password request body holding the mail address and a brand.
 */
package app.auth3

import kotlinx.serialization.Serializable

@Serializable
internal data class ForgottenPasswordRequest(val mail: String, val brand: String)
