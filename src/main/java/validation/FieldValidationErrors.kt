/*
 * Holds up to two field errors; a null slot counts as no error in hasErrors.
 */
package validation

data class FieldValidationErrors(
    val firstFieldError: FieldError?,
    val secondFieldError: FieldError? = null
)
