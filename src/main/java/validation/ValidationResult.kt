/*
 * Validation states; Invalid is abstract so subclasses like InvalidFields can attach details.
 */
package validation

sealed class ValidationResult {
    object Unvalidated : ValidationResult()
    object Valid : ValidationResult()
    abstract class Invalid : ValidationResult()
}
