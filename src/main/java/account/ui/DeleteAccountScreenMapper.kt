package account.ui

import app.account2.AccountEventHandler
import app.strings.Strings
import app.ui.model.ActionList
import app.ui.model.BackBarPresets
import app.ui.model.CoverUiModel
import app.ui.model.DefaultStateFactory
import app.ui.model.EmptyStateUiModel
import app.ui.model.ScreenUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.ui.model.TextUiModel.MaxLines
import app.ui.model.TopBarUiModel
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import com.talviren.presentation.viewmodels.account.state.AccountState

class DeleteAccountScreenMapper(
    private val deleteAccountButtonUiMapper: DeleteAccountButtonMapper,
    private val strings: Strings,
    private val handler: AccountEventHandler,
) {
    /**
     * Only the email is read from the state; it is shown so the user can see which account will be
     * deleted.
     */
    fun toDeleteAccountScreen(state: AccountState.DeleteAccount): ScreenUiModel =
        ScreenUiModel.CallToActionScreen(
            cover = buildToolbar(),
            content = buildConfirmation(state.email),
        )

    private fun buildConfirmation(email: String): EmptyStateUiModel {
        val confirmationTitle = TextUiModel(
            text = strings.deleteAccountConfirmationTitle(),
            maxLines = MaxLines.Unlimited,
            style = TextStyle.TITLE_LARGE,
        )
        val confirmationText = TextUiModel(
            text = "${strings.deleteAccountConfirmationPrefix()}$email",
            maxLines = MaxLines.Unlimited,
            style = TextStyle.PARAGRAPH_TEXT_LARGE,
        )
        return EmptyStateUiModel(
            null,
            title = confirmationTitle,
            message = confirmationText,
            actions = ActionList(
                actions = listOf(
                    deleteAccountButtonUiMapper.toDeleteAccountButton(),
                ),
            ),
        )
    }

    /**
     * The back arrow sends AccountEvent.Start instead of a plain go-back, so the account flow
     * itself chooses where to return.
     */
    private fun buildToolbar(): CoverUiModel.Default =
        CoverUiModel.Default(
            topBar = TopBarUiModel(
                navigationBar = BackBarPresets.buildBackArrowBar(
                    backAction = UiAccountAction(
                        handler = handler,
                        event = AccountEvent.Start,
                    ),
                ),
                content = TopBarUiModel.TopBarContent.TextsContent(
                    title = strings.deleteAccountToolbarTitle(),
                    null,
                ),
                stateFactory = DefaultStateFactory.create(),
            ),
            null,
        )
}
