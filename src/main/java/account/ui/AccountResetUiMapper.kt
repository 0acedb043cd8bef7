/*
 * Maps the password-reset state to a call-to-action screen. The screen has a top bar whose back
 * arrow sends AccountEvent.Start through the handler, and an empty-state body with an image, a
 * title and a paragraph. toUiState is the only entry point; the private helpers each build one
 * piece.
 */
package account.ui

import com.talviren.presentation.viewmodels.account.state.AccountEvent
import com.talviren.presentation.viewmodels.account.state.AccountState
import app.account2.AccountEventHandler
import strings.Strings
import app.ui.model.CoverUiModel
import app.ui.model.EmptyStateUiModel
import app.ui.model.ImageUiModel
import app.ui.model.ScreenUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.ui.model.TopBarUiModel
import app.ui.model.ActionList
import app.ui.model.buildBackArrowBar

internal class AccountResetUiMapper(
    private val handler: AccountEventHandler,
    private val strings: Strings
) {

    fun toUiState(state: AccountState.PasswordReset): ScreenUiModel =
        ScreenUiModel.CallToActionScreen(
            header = startButton(),
            emptyStateUiModel = resetPasswordContent(state),
        )

    /**
     * The back arrow dispatches AccountEvent.Start instead of a generic go-back, and the bar holds
     * only the back label as text, with no trailing actions.
     */
    private fun startButton(): CoverUiModel {
        val backLbl = strings.backLabel()
        return CoverUiModel.Default(
            topBarUiModel = TopBarUiModel(
                buildBackArrowBar(UiAccountAction(handler, AccountEvent.Start)),
                TopBarUiModel.TopBarContent.Texts(backLbl, null),
                ActionList(emptyList()),
            ),
            null,
        )
    }

    private fun resetPasswordContent(
        state: AccountState.PasswordReset
    ) = EmptyStateUiModel(
        image = image("image_account_reset_pwd.webp"),
        title = title(strings.passwordResetTitle() + state.email),
        subtitle = paragraphText(strings.passwordResetParagraph()),
        buttons = ActionList(emptyList()),
    )

    private fun title(text: String) = TextUiModel(
        label = text,
        style = TextStyle.TITLE_MEDIUM,
        maxLines = TextUiModel.MaxLines.Unlimited,
    )

    private fun paragraphText(text: String) = TextUiModel(
        label = text,
        style = TextStyle.PARAGRAPH_TEXT_MEDIUM,
        maxLines = TextUiModel.MaxLines.Unlimited,
    )

    private fun image(imageResName: String) = ImageUiModel.Resource(
        path = imageResName,
        null,
    )
}
