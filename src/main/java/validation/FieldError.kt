/*
 * Four singleton field error kinds, carried in FieldValidationErrors slots.
 */
package validation

sealed class FieldError {
    object FieldErrorType1 : FieldError()
    object FieldErrorType2 : FieldError()
    object FieldErrorType3 : FieldError()
    object FieldErrorType4 : FieldError()
}
