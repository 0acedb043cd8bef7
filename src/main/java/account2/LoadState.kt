/*
 * Result of a load: Completed holds untyped data, possibly null; Failed holds a ValidationResult.
 */
package account2

import validation.ValidationResult

sealed class LoadState {
    data class Completed(val data: Any?) : LoadState()
    data class Failed(val failure: ValidationResult) : LoadState()
}
