/*
 * Serializable request pairing mail and password, internal so usable only within this module.
 */
package app.auth3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("fr.talviren.data.authentication.internal.remote.LoginRequest")
internal data class LoginRequest(val mail: String, val password: String)
