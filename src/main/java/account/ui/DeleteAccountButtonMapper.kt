/*
 * Builds the large negative-styled delete-account button. Pressing it does not delete anything
 * directly. The button carries a message action that opens an alert dialog built through
 * modelsFactory. The dialog's vertical tray holds a confirm button bound to Action.DeleteAccount
 * and a cancel button bound to Action.None. The action is wrapped in UiDomainActionHolder together
 * with uiActionHandler, so the press goes through the shared action dispatcher.
 */
package account.ui

import app.builder.Button
import app.builder.ButtonSize
import app.builder.ButtonState
import app.builder.ButtonTray
import app.builder.DslFactory
import strings.Strings
import app.ui.model.ButtonStyle
import app.model2.ActionDispatcher
import app.model2.UiDomainActionHolder
import button.ButtonContent
import button.ButtonUiModel
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.Message

class DeleteAccountButtonMapper(
    private val uiActionHandler: ActionDispatcher,
    private val modelsFactory: DslFactory,
    private val strings: Strings,
) {
    fun toDeleteAccountButton(): ButtonUiModel {
        // The accessibility label reuses the string shown on the dialog's confirm button, while
        // the visible button text comes from a separate label string.
        val accessibilityLabel = strings.deleteAccountButtonText()
        val action = buildDeleteAccountAction()

        return ButtonUiModel(
            action = UiDomainActionHolder(
                accessibility = accessibilityLabel,
                action = action,
                handler = uiActionHandler,
            ),
            style = ButtonStyle.NEGATIVE,
            content = ButtonContent.Text(
                text = strings.deleteAccountButtonLabel(),
                null,
            ),
            size = ButtonSize.L,
        )
    }

    // The deletion is only triggered after confirmation in an alert dialog.
    private fun buildDeleteAccountAction() = modelsFactory.action {
    }.messageAction(buildDeleteAlert())

    /**
     * Confirm is listed before cancel in the vertical tray; only the confirm entry carries
     * Action.DeleteAccount, and cancel maps to Action.None.
     */
    private fun buildDeleteAlert(): Message.Dialog.Alert =
        modelsFactory.dialog {
            setTitle(strings.deleteAccountTitle())
            setSubtitle(strings.deleteAccountSubtitle())
            setButtonTray(
                ButtonTray(
                    orientation = ButtonTray.Orientation.Vertical,
                    buttons = listOf(
                        buildDeleteButton(
                            label = strings.deleteAccountButtonText(),
                            action = Action.DeleteAccount,
                        ),
                        buildDeleteButton(
                            label = strings.cancelButtonText(),
                            action = Action.None,
                        ),
                    ),
                )
            )
        }.buildAlert()

    /**
     * Shared by both dialog buttons, which differ only in label and action; each is given the
     * Blanked state.
     */
    private fun buildDeleteButton(
        label: String,
        action: Action,
    ): Button = modelsFactory.button {
        setState { ButtonState.Blanked }
        setAction { action }
    }.textButton(
        text = label,
    )
}
