/*
 * Returns the success value or null on failure, so Success(null) and a failure look alike.
 */
package authentication

internal fun Result.getOrNull(): Any? = when (this) {
	is Result.Success -> data
	is Result.Failure -> null
}
