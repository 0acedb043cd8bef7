/*
 * Sealed errors for API calls; layout failures carry a built message.
 */
package app.mode

sealed class ApiException : Exception() {

    data class GetLayoutException(
        override val message: String?
    ) : ApiException()
}
