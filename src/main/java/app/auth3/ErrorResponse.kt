/*
 * Serializable error payload whose only field is an error code string.
 */
package app.auth3

import kotlinx.serialization.Serializable

@Serializable
internal data class ErrorResponse(val errCode: String)
