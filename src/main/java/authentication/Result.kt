/*
 * Two-case outcome: success wraps any nullable value, failure wraps an error string.
 */
package authentication

sealed interface Result {

	data class Success(val data: Any?) : Result

	data class Failure(val error: String) : Result
}
