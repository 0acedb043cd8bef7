/*
 * Serializable request body carrying the new email address for an email change.
 */
package app.auth3

import kotlinx.serialization.Serializable

@Serializable
internal data class ChangeEmailRequest(val newEmail: String)
