/*
 * Runs the account screen as an event loop. Events sent through dispatch enter a shared flow, are
 * logged, handed to onEvent by sideEffect, folded into an AccountState by the reducer starting
 * from Idle, and mapped to a ScreenUiModel held in a StateFlow. Handlers call use cases, the
 * Router or the ActionDispatcher, and many send a follow-up event back through dispatch, so one
 * event can start a chain such as SignUpSuccess, then Start, then LoggedResult. The chain only
 * runs while state has subscribers.
 */
package app.account2

import app.config4.LayoutSource
import app.logging.AppLogger
import app.model2.ActionDispatcher
import app.model2.GoBackUiAction
import app.ui.model.ScreenUiModel
import app.usecase.GetUserEmailUseCase
import app.usecase.IsLoggedUseCase
import account.ui.AccountStateMapper
import account.ui.AccountStateMapperFactory
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import com.talviren.presentation.viewmodels.account.state.AccountState
import com.talviren.presentation.viewmodels.account.state.AccountStateReducer
import flow.sideEffect
import fr.talviren.domain.models.AccountParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import ui.mapper.AccountEventLogger

class AccountViewModel(
    accountUiMapperProvider: AccountStateMapperFactory,
    private val navigationArgsProvider: LayoutSource,
    private val isLoggedUseCase: IsLoggedUseCase,
    private val getAccountDetailsUseCase: GetUserEmailUseCase,
    private val inputHandler: AccountEventProcessor,
    private val errorHandler: AccountErrorMapper,
    private val coroutineScope: CoroutineScope,
    private val uiActionHandler: ActionDispatcher,
    private val autoCompleteCredentialsPlugin: Router,
    private val appLogger: AppLogger,
    private val accountEventLogMapper: AccountEventLogger,
    stateMachine: AccountStateReducer,
) : AccountEventHandler {

    /**
     * No replay and no buffer, so an event emitted while nothing collects state is dropped, and
     * emit suspends until the collector takes the event.
     */
    private val eventChannel = MutableSharedFlow<AccountEvent>()

    /**
     * This view model is passed in while the constructor is still running, before state below is
     * assigned, so the factory must not read state during create.
     */
    private val stateMapper = accountUiMapperProvider.create(this)

    /**
     * onStart sends Start on every new collection. WhileSubscribed() with no timeout stops the
     * upstream as soon as the last subscriber leaves, so a later subscriber restarts from Idle
     * with a fresh Start. Until the first mapped value arrives, collectors see LoadingScreen.
     */
    val state = eventChannel
        .onStart { emit(AccountEvent.Start) }
        .onEach { event -> appLogger.log(event, accountEventLogMapper::describe) }
        .sideEffect(::onEvent)
        .scan(
            initial = AccountState.Idle,
            operation = stateMachine::reduce,
        )
        .let { MappedStateFlow(flow = it, mapper = stateMapper) }
        .stateIn(
            scope = coroutineScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = ScreenUiModel.LoadingScreen,
        )

    /**
     * Handlers call this from inside the collection of eventChannel. Emitting inline would wait on
     * that same busy collector, so each event is emitted from its own coroutine instead.
     */
    override fun dispatch(event: AccountEvent) {
        coroutineScope.launch {
            eventChannel.emit(event)
        }
    }

    /**
     * Triggered when the user have successfully logged in.
     * Performs appropriate action.
     */
    private fun onLoggedResult() {
        // The email carried by LoggedResult is not read. The action is built from the screen
        // params alone.
        val accountScreenParameter: AccountParams =
            navigationArgsProvider.getAccountParams()
        val action = stateMapper.createActionBar(accountScreenParameter)
        uiActionHandler.dispatch(action)
    }

    private fun onError(action: AccountEvent.Error) {
        // Only shows the error here. Any state change for the error comes from the reducer.
        errorHandler.showError(action)
    }

    /**
     * Handles user input events emitted from the view model.
     * Each input can result in a follow-up event or produce no further action.
     */
    private suspend fun onInput(action: AccountEvent.Input) {
        // Used as an expression, so this when must cover every Input subtype. A new subtype will
        // not compile until it is handled here.
        val handledEvent = when (action) {
            is AccountEvent.Input.SignUp -> inputHandler.handleSignUp(event = action)
            is AccountEvent.Input.LogIn -> inputHandler.handleLogIn(event = action)
            is AccountEvent.Input.LogOut -> inputHandler.handleLogOut()
            is AccountEvent.Input.ChangePassword -> inputHandler.handleChangePassword(event = action)
            is AccountEvent.Input.ForgotPassword ->
                inputHandler.handleForgotPassword(event = action)
            is AccountEvent.Input.ChangeEmail -> inputHandler.handleChangeEmail(event = action)

            // These do not trigger follow-up events
            is AccountEvent.Input.AutoComplete,
            is AccountEvent.Input.UpdateEmail,
            is AccountEvent.Input.UpdatePassword,
            is AccountEvent.Input.UpdateNewPassword,
            -> null
        }

        // A null result means the input only changes state through the reducer and nothing is sent
        // back.
        if (handledEvent != null) dispatch(event = handledEvent)
    }

    private suspend fun onNavigation(action: AccountEvent.Navigation) {
        when (action) {
            is AccountEvent.Navigation.Close -> {
                // The back action is given the same dispatcher it is sent to.
                uiActionHandler.dispatch(GoBackUiAction(uiActionHandler))
            }

            is AccountEvent.Navigation.ShowChangePassword,
            is AccountEvent.Navigation.ShowLogIn,
-> {
                // The credentials come back through submitAutoComplete as an Input.AutoComplete
                // event. onInput maps that event to null, so only the reducer applies the fetched
                // email and password.
                autoCompleteCredentialsPlugin.fetchCredentials(
                    onResult = ::submitAutoComplete,
                )
            }

            is AccountEvent.Navigation.ShowSignUp,
            is AccountEvent.Navigation.ShowForgotPassword,
            is AccountEvent.Navigation.ShowChangeEmail,
            is AccountEvent.Navigation.ShowDeleteAccount,
            is AccountEvent.Navigation.ShowLogged,
            -> {
                // Do nothing.
            }
        }
    }

    /**
     * Callback triggered after a successful credentials autocompletion.
     * Forwards user credentials back into the state machine for further processing.
     */
    private fun submitAutoComplete(email: String, password: String) {
        // Goes through dispatch like any other event, so the credentials are logged and reduced in
        // the same order as user input.
        dispatch(event = AccountEvent.Input.AutoComplete(email = email, password = password))
    }

    /**
     * Handles successful user sign-up.
     * after a successful sign-up, save them with autocomplete and emit `Start` event
     * to resume normal initial flow.
     */
    private suspend fun onSignUpSuccess(action: AccountEvent.SignUpSuccess) {
        val email = action.email
        val password = action.password

        // The email serves as the credential id, the same key onChangePasswordSuccess uses with
        // the stored account email.
        autoCompleteCredentialsPlugin.createPassword(id = email, password = password)
        // Restarting with Start runs onStart again. If the user is logged in by now, this leads to
        // LoggedResult and onLoggedResult.
        dispatch(event = AccountEvent.Start)
    }

    /**
     * Called on each [AccountEvent.Start]. Determines if the user is logged
     * or not and triggers the next event accordingly
     */
    private suspend fun onStart() {
        // Checked on each Start, so a restart after sign-up or a password change sees the current
        // login status.
        val isLoggedIn = isLoggedUseCase.isLoggedIn()

        if (!isLoggedIn) {
            // Example: SignIn with isFocusInputRequested true becomes ShowLogIn(isFocusingInput =
            // true). onNavigation then fetches saved credentials for that event.
            val actionNextEvent = when (val screenParams: AccountParams = navigationArgsProvider.getAccountParams()) {
                is AccountParams.SignIn ->
                    AccountEvent.Navigation.ShowLogIn(isFocusingInput = screenParams.isFocusInputRequested)

                is AccountParams.SignUp ->
                    AccountEvent.Navigation.ShowSignUp(
                        isFocusingInput = screenParams.isFocusInputRequested,
                    )

                // Changing the username or email needs a logged-in user, so logged out these open
                // the log-in screen.
                is AccountParams.UpdateUsername ->
                    AccountEvent.Navigation.ShowLogIn(isFocusingInput = screenParams.isFocusInputRequested)

                is AccountParams.ChangeEmail ->
                    AccountEvent.Navigation.ShowLogIn(isFocusingInput = screenParams.isFocusInputRequested)
            }

            dispatch(event = actionNextEvent)
        } else {
            // Logged in: the email is fetched and carried to the reducer in LoggedResult.
            val userEmail = getAccountDetailsUseCase.getAccountEmail()
            dispatch(event = AccountEvent.LoggedResult(email = userEmail))
        }
    }

    /**
     * Handle successful change password process
     */
    private suspend fun onChangePasswordSuccess(action: AccountEvent.ChangePasswordSuccess) {
        // The event only carries the new password. The id comes from the current account email, so
        // it matches the entry saved at sign-up under that address.
        val email = getAccountDetailsUseCase.getAccountEmail()
        val password = action.password

        autoCompleteCredentialsPlugin.createPassword(id = email, password = password)
        dispatch(event = AccountEvent.Start)
    }

    /**
     * High level function to dispatch any [AccountEvent] to the correct handler.
     */
    private suspend fun onEvent(event: AccountEvent) {
        // Runs for every event before it reaches the reducer. PasswordReset has no side effect and
        // only changes state.
        when (event) {
            is AccountEvent.Start -> onStart()
            is AccountEvent.Input -> onInput(action = event)
            is AccountEvent.Error -> onError(action = event)
            is AccountEvent.LoggedResult -> onLoggedResult()
            is AccountEvent.Navigation -> onNavigation(event)
            is AccountEvent.PasswordReset -> Unit
            is AccountEvent.SignUpSuccess -> onSignUpSuccess(action = event)
            is AccountEvent.ChangePasswordSuccess -> onChangePasswordSuccess(action = event)
        }
    }

    /**
     * Maps each AccountState from scan through mapper.mapState before it reaches the downstream
     * collector. The flow is cold, so every collect wraps that collector in a new
     * MappedStateCollector and collects the upstream again.
     */
    private class MappedStateFlow(
        private val flow: Flow<AccountState>,
        private val mapper: AccountStateMapper,
    ) : Flow<ScreenUiModel> {

        override suspend fun collect(collector: FlowCollector<ScreenUiModel>) {
            val mappedCollector = MappedStateCollector(
                collector = collector,
                mapper = mapper,
            )
            flow.collect(collector = mappedCollector)
        }

        private class MappedStateCollector(
            private val collector: FlowCollector<ScreenUiModel>,
            private val mapper: AccountStateMapper,
        ) : FlowCollector<AccountState> {

            override suspend fun emit(value: AccountState) {
                // Each emit is a single mapping with no filtering or deduplication here. stateIn
                // still skips a new model that equals the current one.
                collector.emit(value = mapper.mapState(state = value))
            }
        }
    }
}
