/*
 * Folds a sequence of account events through AccountStateReducer, starting from Idle, and checks
 * the log-in form state. Typed email and password survive each step, and submitting marks a
 * request as running. An error clears that flag while keeping the fields, and a logged result then
 * replaces the form with the logged state.
 */
package com.talviren.presentation.viewmodels.account.state

import fr.talviren.domain.models.authentication.LogInError
import org.junit.Assert.assertEquals
import org.junit.Test

class AccountStateReducerTest {

    @Test
    fun logInFormKeepsTypedCredentialsAndShowsTheLogInError() {
        val reducer = AccountStateReducer()
        val events = listOf(
            AccountEvent.Start,
            AccountEvent.Navigation.ShowLogIn(isFocusingInput = true),
            AccountEvent.Input.UpdateEmail("a@b.fr"),
            AccountEvent.Input.UpdatePassword("secret12"),
            AccountEvent.Input.LogIn("a@b.fr", "secret12"),
        )
        // fold applies reduce left to right, so each event sees the state left by the previous
        // one.
        val submitted = events.fold<AccountEvent, AccountState>(AccountState.Idle, reducer::reduce)
        assertEquals(
            AccountState.LogIn(email = "a@b.fr", password = "secret12", isFocusingInput = true, isRequestRunning = true),
            submitted,
        )

        // The error sets the error field and drops isRequestRunning back to its default, keeping
        // email, password and focus.
        val failed = reducer.reduce(submitted, AccountEvent.Error.LogIn(LogInError.MailOrPasswordInvalid))
        assertEquals(
            AccountState.LogIn(
                email = "a@b.fr",
                password = "secret12",
                error = LogInError.MailOrPasswordInvalid,
                isFocusingInput = true,
            ),
            failed,
        )
        // A logged result leaves the form for Logged, keeping only the email.
        assertEquals(AccountState.Logged(email = "a@b.fr"), reducer.reduce(failed, AccountEvent.LoggedResult("a@b.fr")))
    }
}
