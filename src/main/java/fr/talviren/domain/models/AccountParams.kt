/*
 * A sealed set of four data-class variants that compare by value. Each variant carries goBack,
 * originalAction and isFocusInputRequested, and the email-change variant also holds an email
 * string.
 */
package fr.talviren.domain.models

/**
 * Because the interface is sealed, a when over AccountParams must handle all four variants or
 * include an else branch.
 */
sealed interface AccountParams {
    val goBack: Boolean
    val originalAction: Action

    data class SignIn(
        override val goBack: Boolean,
        override val originalAction: Action,
        val isFocusInputRequested: Boolean,
    ) : AccountParams

    data class SignUp(
        override val goBack: Boolean,
        override val originalAction: Action,
        val isFocusInputRequested: Boolean,
    ) : AccountParams

    data class UpdateUsername(
        override val goBack: Boolean,
        override val originalAction: Action,
        val isFocusInputRequested: Boolean,
    ) : AccountParams

    data class ChangeEmail(
        override val goBack: Boolean,
        override val originalAction: Action,
        val isFocusInputRequested: Boolean,
        val email: String,
    ) : AccountParams
}
