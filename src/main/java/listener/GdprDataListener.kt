/*
 * Both callbacks take nullable values, so a success may carry no cookie id.
 */
package listener

/**
 * Result of a GDPR data request sent by ApiRequest; called on the main thread.
 */
interface GdprDataListener {
    fun onSuccess(cookieId: String?)

    fun onFailure(errorMessage: String?)
}
