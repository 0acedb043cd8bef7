/*
 * Turns account-screen events into the next AccountState as a pure function. reduce picks a
 * private helper based on the event's subtype, and each helper either builds a new state or
 * returns the one passed in. Nothing is kept between calls, so the caller holds the current state
 * and must pass each result back in as the next input. Error and input events only change the
 * state they belong to, while results, Start and some navigation events replace it outright.
 */
package com.talviren.presentation.viewmodels.account.state

class AccountStateReducer {

    /**
     * This when has no else branch, so every AccountEvent subtype must be routed here for the code
     * to compile. SignUpSuccess and ChangePasswordSuccess return the state unchanged, and Start
     * drops whatever state it receives and returns Idle.
     */
    fun reduce(
        state: AccountState,
        event: AccountEvent,
    ): AccountState =
        when (event) {
            is AccountEvent.Error -> reduceError(state, event)
            is AccountEvent.Navigation -> reduceNavigation(state, event)
            is AccountEvent.Input -> reduceInput(state, event)
            is AccountEvent.LoggedResult -> loggedState(event)
            is AccountEvent.PasswordReset -> passwordResetState(event)
            is AccountEvent.SignUpSuccess -> state
            is AccountEvent.ChangePasswordSuccess -> state
            is AccountEvent.Start -> AccountState.Idle
        }

    /**
     * Each error applies only when the current state is the matching screen. Otherwise the error
     * is ignored and the state is returned as is, so an Error.LogIn arriving while in SignUp
     * changes nothing.
     */
    private fun reduceError(
        state: AccountState,
        event: AccountEvent.Error,
    ): AccountState =
        when (event) {
            is AccountEvent.Error.LogOut -> {
                if (state is AccountState.Logged) {
                    // For LogOut and DeleteAccount only the error field is set, unlike the request
                    // screens below.
                    state.copy(error = event.error)
                } else {
                    state
                }
            }

            is AccountEvent.Error.SignUp -> {
                if (state is AccountState.SignUp) {
                    // Setting isRequestRunning to false along with the error means the screen is
                    // no longer marked as waiting on a request.
                    state.copy(error = event.error, isRequestRunning = false)
                } else {
                    state
                }
            }

            is AccountEvent.Error.DeleteAccount -> {
                if (state is AccountState.DeleteAccount) {
                    state.copy(error = event.error)
                } else {
                    state
                }
            }

            is AccountEvent.Error.LogIn -> {
                if (state is AccountState.LogIn) {
                    state.copy(error = event.error, isRequestRunning = false)
                } else {
                    state
                }
            }

            is AccountEvent.Error.ChangeEmail -> {
                if (state is AccountState.ChangeEmail) {
                    state.copy(error = event.error, isRequestRunning = false)
                } else {
                    state
                }
            }

            is AccountEvent.Error.ForgottenPassword -> {
                if (state is AccountState.ForgotPassword) {
                    state.copy(error = event.error, isRequestRunning = false)
                } else {
                    state
                }
            }

            is AccountEvent.Error.ChangePassword -> {
                if (state is AccountState.ChangePassword) {
                    state.copy(error = event.error, isRequestRunning = false)
                } else {
                    state
                }
            }
        }

    /**
     * Field edits are delegated to AccountState helpers. The five submit inputs (SignUp,
     * ChangePassword, ChangeEmail, ForgotPassword and LogIn) all become setLoading(true), and
     * Input.LogOut leaves the state unchanged.
     */
    private fun reduceInput(
        state: AccountState,
        event: AccountEvent.Input,
    ): AccountState =
        when (event) {
            is AccountEvent.Input.LogOut -> state
            is AccountEvent.Input.UpdateEmail -> state.setEmail(event.email)
            is AccountEvent.Input.UpdatePassword -> state.setErrorMessage(event.password)
            is AccountEvent.Input.AutoComplete -> state.setCredentials(event.email, event.password)
            is AccountEvent.Input.UpdateNewPassword -> state.setPassword(event.password)
            is AccountEvent.Input.SignUp, is AccountEvent.Input.ChangePassword,
            is AccountEvent.Input.ChangeEmail, is AccountEvent.Input.ForgotPassword,
            is AccountEvent.Input.LogIn,
            -> state.setLoading(true)
        }

    /**
     * Builds a fresh Logged state from the event's email alone, so no field of the previous state
     * is carried over.
     */
    private fun loggedState(event: AccountEvent.LoggedResult) = AccountState.Logged(email = event.email)

    /**
     * Some destinations build a fresh state, others derive one from the current state, and Close
     * returns the state unchanged.
     */
    private fun reduceNavigation(
        state: AccountState,
        event: AccountEvent.Navigation,
    ): AccountState =
        when (event) {
            is AccountEvent.Navigation.ShowLogIn -> state.showLogIn(event)
            is AccountEvent.Navigation.ShowLogged -> AccountState.Logged()
            is AccountEvent.Navigation.ShowForgotPassword -> state.toLoggedOut()
            is AccountEvent.Navigation.ShowSignUp -> state.showSignUp(event)
            is AccountEvent.Navigation.ShowChangePassword -> AccountState.ChangePassword()
            is AccountEvent.Navigation.ShowDeleteAccount -> state.toEmptyState()
            is AccountEvent.Navigation.ShowChangeEmail -> state.reset()
            is AccountEvent.Navigation.Close -> state
        }

    /**
     * The second argument is passed by position as false, so its meaning depends on the parameter
     * order of PasswordReset.
     */
    private fun passwordResetState(event: AccountEvent.PasswordReset) =
        AccountState.PasswordReset(
            email = event.email,
            false,
        )
}
