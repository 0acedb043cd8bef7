/*
 * Turns the DeleteAccount state into a call-to-action screen with a top bar and an empty-state
 * body. The top bar holds a back arrow and a title. The body shows a confirmation title, a line
 * naming the account's email and the button from DeleteAccountButtonMapper. The back arrow
 * dispatches AccountEvent.Start through handler rather than a generic go-back. Only state.email is
 * read from the state.
 */
package account.ui

import app.account2.AccountEventHandler
import strings.Strings
import app.ui.model.ActionList
import app.ui.model.buildBackArrowBar
import app.ui.model.CoverUiModel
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
    fun toDeleteAccountScreen(state: AccountState.DeleteAccount): ScreenUiModel =
        ScreenUiModel.CallToActionScreen(
            header = buildToolbar(),
            emptyStateUiModel = buildConfirmation(state.email),
        )

    private fun buildConfirmation(email: String): EmptyStateUiModel {
        val confirmationTitle = TextUiModel(
            label = strings.deleteAccountConfirmationTitle(),
            maxLines = MaxLines.Unlimited,
            style = TextStyle.TITLE_LARGE,
        )
        val confirmationText = TextUiModel(
            label = "${strings.deleteAccountConfirmationPrefix()}$email",
            maxLines = MaxLines.Unlimited,
            style = TextStyle.PARAGRAPH_TEXT_LARGE,
        )
        // The buttons list holds exactly one entry, the delete button whose press opens the
        // confirmation alert.
        return EmptyStateUiModel(
            null,
            title = confirmationTitle,
            subtitle = confirmationText,
            buttons = ActionList(
                listOf(
                    deleteAccountButtonUiMapper.toDeleteAccountButton(),
                ),
            ),
        )
    }

    /**
     * The menu is an empty ActionList, so the top bar shows only the back arrow and the title.
     */
    private fun buildToolbar(): CoverUiModel.Default =
        CoverUiModel.Default(
            topBarUiModel = TopBarUiModel(
                navigationButton = buildBackArrowBar(
                    goBackAction = UiAccountAction(
                        handler = handler,
                        event = AccountEvent.Start,
                    ),
                ),
                content = TopBarUiModel.TopBarContent.Texts(
                    title = strings.deleteAccountToolbarTitle(),
                    null,
                ),
                menu = ActionList(emptyList()),
            ),
            null,
        )
}
