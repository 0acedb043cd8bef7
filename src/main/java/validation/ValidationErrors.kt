/*
 * True when either slot holds an error; both null means none.
 */
package validation

val FieldValidationErrors.hasErrors: Boolean
    get() = firstFieldError != null ||
            secondFieldError != null
