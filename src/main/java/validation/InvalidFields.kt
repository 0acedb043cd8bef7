/*
 * An Invalid validation result that carries the field errors behind it.
 */
package validation

class InvalidFields(val validationErrors: FieldValidationErrors) : ValidationResult.Invalid()
