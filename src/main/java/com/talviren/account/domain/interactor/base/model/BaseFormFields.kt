/*
 * A sealed set of form inputs that all expose firstField; two variants add secondField, and
 * WithEmail carries only the first.
 */
package com.talviren.account.domain.interactor.base.model

/**
 * firstField is nullable here, but each subclass overrides it as a non-null String.
 */
internal sealed class BaseFormFields(
    open val firstField: String?
) {
    class WithEmailAndPassword(
        override val firstField: String,
        val secondField: String
    ) : BaseFormFields(firstField)

    class WithEmail(override val firstField: String) : BaseFormFields(firstField)

    class WithCurrentAndNewPasswords(
        override val firstField: String,
        val secondField: String
    ) : BaseFormFields(firstField)
}
