/*
 * Turns account states into screen models and builds the action bar for account parameters.
 * mapState hands each AccountState variant to its own screen mapper and returns LoadingScreen for
 * Idle without calling any mapper. createActionBar wraps the original action from the params with
 * its accessibility label and can put a back action in front of it. Every action model shares the
 * one dispatcher passed to the constructor. The two methods keep no state between calls, so they
 * can be called in any order.
 */
package account.ui

import app.builder.DslFactory
import app.model2.ActionDispatcher
import app.model2.CompositeUiActionHolder
import app.model2.GoBackUiAction
import app.model2.UiDomainActionHolder
import app.ui.mapping.AccessibilityActionLabels
import app.ui.model.ActionList
import app.ui.model.ScreenUiModel
import com.talviren.presentation.viewmodels.account.state.AccountState
import com.talviren.presentation.viewmodels.account.state.AccountState.ChangeEmail
import com.talviren.presentation.viewmodels.account.state.AccountState.ChangePassword
import com.talviren.presentation.viewmodels.account.state.AccountState.DeleteAccount
import com.talviren.presentation.viewmodels.account.state.AccountState.ForgotPassword
import com.talviren.presentation.viewmodels.account.state.AccountState.LogIn
import com.talviren.presentation.viewmodels.account.state.AccountState.Logged
import com.talviren.presentation.viewmodels.account.state.AccountState.PasswordReset
import com.talviren.presentation.viewmodels.account.state.AccountState.SignUp
import fr.talviren.domain.models.AccountParams

/**
 * The constructor is internal, so code outside this module gets instances through Koin, as
 * AccountStateMapperFactory does with get.
 */
class AccountStateMapper internal constructor(
    private val modelsFactory: DslFactory,
    private val logInUiMapper: LogInScreenMapper,
    private val loggedUiMapper: AccountSettingsScreenMapper,
    private val changeEmailUiMapper: EmailScreenMapper,
    private val changePasswordUiMapper: PasswordScreenMapper,
    private val forgotPasswordUiMapper: ForgotPasswordScreenMapper,
    private val passwordResetUiMapper: AccountResetUiMapper,
    private val deleteUiMapper: DeleteAccountScreenMapper,
    private val signUpUiMapper: AccountSignUpUiMapper,
    private val accessibilityActionMapper: AccessibilityActionLabels,
    private val uiActionHandler: ActionDispatcher,
) {
    fun createActionBar(params: AccountParams): CompositeUiActionHolder {
        val originalAction = params.originalAction
        // This one label goes to both the original action model and the composite holder, so the
        // whole bar carries the original action's accessibility label.
        val accessibilityActionLabel = accessibilityActionMapper.toAccessibilityLabel(originalAction.accessibility)
        val originalActionUIModel = UiDomainActionHolder(
            accessibilityActionLabel,
            originalAction,
            uiActionHandler,
        )
        // The back action is always built but is only used when params.goBack is true.
        val backActionUiModel = GoBackUiAction(uiActionHandler)
        // The back action is left out when goBack is false; if present, it always comes before the
        // original action.
        return CompositeUiActionHolder(
            uiActionHandler,
            accessibilityActionLabel,
            ActionList(
                listOfNotNull(
                    if (params.goBack) {
                        backActionUiModel
                    } else {
                        // listOfNotNull drops this null, so the list holds only the original
                        // action instead of an empty slot.
                        null
                    },
                    originalActionUIModel,
                ),
            ),
        )
    }
    /**
     * The when has no else branch, so a new AccountState subtype fails to compile until it gets a
     * branch here.
     */
    fun mapState(state: AccountState): ScreenUiModel =
        when (state) {
            is LogIn -> logInUiMapper.toLogInScreen(state)
            is Logged -> loggedUiMapper.toAccountSettingsScreen(state)
            is ChangeEmail -> changeEmailUiMapper.toEmailScreen(state)
            is ChangePassword -> changePasswordUiMapper.toPasswordScreen(state)
            is ForgotPassword -> forgotPasswordUiMapper.toForgotPasswordScreen(state)
            is PasswordReset -> passwordResetUiMapper.toUiState(state)
            is DeleteAccount -> deleteUiMapper.toDeleteAccountScreen(state)
            is SignUp -> signUpUiMapper.toScreenState(state)
            is AccountState.Idle -> ScreenUiModel.LoadingScreen
        }
}
