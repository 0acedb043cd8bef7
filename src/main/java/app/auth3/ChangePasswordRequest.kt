/*
 * Serializable request body pairing the current password with the replacement password.
 */
package app.auth3

import kotlinx.serialization.Serializable

@Serializable
internal data class ChangePasswordRequest(val password: String, val newPassword: String)
