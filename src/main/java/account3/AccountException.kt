/*
 * Unchecked exception for account configuration failures, with an optional underlying cause.
 */
package account3

internal class AccountException(message: String, cause: Throwable? = null) :
    RuntimeException(message, cause)
