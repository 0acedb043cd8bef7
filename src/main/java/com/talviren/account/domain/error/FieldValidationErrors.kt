/*
 * Holds up to two field validation errors; hasErrors is true when either is non-null.
 */
package com.talviren.account.domain.error

data class FieldValidationErrors(
    val firstFieldError: ValidationError?,
    val secondFieldError: ValidationError? = null,
)

fun FieldValidationErrors.hasErrors(): Boolean =
    firstFieldError !== null || secondFieldError !== null
