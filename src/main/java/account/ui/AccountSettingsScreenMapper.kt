/*
 * Builds the settings screen model for a logged-in account: a titled settings screen with a back
 * action, three tappable side cards and a log-out button. Each card is assembled through
 * modelsFactory's item builder, with buildCardTitles supplying the title, an optional subtitle and
 * a trailing icon. A card tap wraps its AccountEvent in UiAccountAction and dispatches it to
 * accountEventHandler, and so does the log-out button. The back action goes instead to
 * uiActionHandler through GoBackUiAction. Only the change-email card has a subtitle, taken from
 * state.email.
 */
package account.ui

import app.account2.AccountEventHandler
import app.theme2.Overlay
import strings.Strings
import app.ui.model.Accessory
import app.ui.model.ActionList
import app.ui.model.ButtonStyle
import app.ui.model.CardBackground
import app.ui.model.CardModel
import app.ui.model.CardPaintersUiModel
import app.ui.model.CardTitlesUiModel
import app.ui.model.IconUiModel
import app.ui.model.ScreenUiModel
import app.ui.model.TextStyle
import app.ui.model.TextUiModel
import app.ui.model.TextUiModel.MaxLines
import app.ui.model.UiDsl
import app.model2.ActionDispatcher
import app.model2.GoBackUiAction
import button.ButtonContent
import app.builder.ButtonSize
import button.ButtonUiModel
import com.talviren.presentation.viewmodels.account.state.AccountEvent
import com.talviren.presentation.viewmodels.account.state.AccountState

/**
 * Holds no state beyond its four injected collaborators, so each toAccountSettingsScreen call
 * builds a new model from the state it is given.
 */
class AccountSettingsScreenMapper(
    private val modelsFactory: UiDsl,
    private val accountEventHandler: AccountEventHandler,
    private val uiActionHandler: ActionDispatcher,
    private val strings: Strings
) {
    /**
     * Entries appear in a fixed order: change email, change password, then delete account, each
     * with the same chevron icon resource.
     */
    fun toAccountSettingsScreen(
        state: AccountState.Logged
    ): ScreenUiModel = ScreenUiModel.TitledScreen.SettingsScreen(
        goBackAction = GoBackUiAction(uiActionHandler),
        title = strings.accountSettingsTitle(),
        entries = ActionList(
            listOf(
                buildSettingsItem(
                    title = strings.changeEmailLabel(),
                    subtitle = state.email,
                    accountEvent = AccountEvent.Navigation.ShowChangeEmail,
                    icon = "ic_chevron_right.xml"
                ),
                buildSettingsItem(
                    title = strings.changePasswordLabel(),
                    accountEvent = AccountEvent.Navigation.ShowChangePassword,
                    icon = "ic_chevron_right.xml"
                ),
                buildSettingsItem(
                    title = strings.deleteAccountButtonText(),
                    accountEvent = AccountEvent.Navigation.ShowDeleteAccount,
                    icon = "ic_chevron_right.xml"
                )
            )
        ),
        button = buildLogOutButton(),
    )

    /**
     * A null subtitle, the default, yields a card with only the title line, as for the password
     * and delete entries.
     */
    private fun buildSettingsItem(
        title: String,
        subtitle: String? = null,
        accountEvent: AccountEvent,
        icon: String,
    ): CardModel.SideCard = modelsFactory.buildItem {
        // The id comes from the title text, so two entries built with the same title would share
        // an id.
        setItemId(title)
        setSize(CardModel.CardSize.M)
        setPainters(
            CardPaintersUiModel(
                background = CardBackground.Default(),
                border = Overlay.Default()
            )
        )
        setLeading(
            buildCardTitles(
                primary = TextUiModel(
                    title,
                    maxLines = MaxLines.Unlimited,
                    style = TextStyle.TITLE_MEDIUM
                ),
                secondary = subtitle?.let {
                    TextUiModel(
                        it,
                        maxLines = MaxLines.Unlimited,
                        style = TextStyle.TEXT_SMALL
                    )
                },
                icon = icon,
            )
        )
        // Tapping the card dispatches the given accountEvent through accountEventHandler.
        setUiAction(UiAccountAction(accountEventHandler, accountEvent))
        setLabel(title)
    }.buildSideCard(
        null,
        null,
        CardModel.SideCard.ImageScale.M,
        null,
    )

    private fun buildCardTitles(
        primary: TextUiModel,
        secondary: TextUiModel?,
        icon: String
    ): CardTitlesUiModel = modelsFactory.buildTextComponent {
        setPrimaryStyle(style = primary)
        // The secondary style is set only when a subtitle exists, so cards without one keep a
        // single text line.
        secondary?.let {
            setSecondaryStyle(style = it)
        }
        // setColors receives the icon accessory, built from the icon resource name with a null
        // second IconUiModel argument.
        setColors(
            Accessory.IconAccessory(
                IconUiModel(icon, null)
            )
        )
    }.build(
        CardTitlesUiModel.Size.M,
        CardTitlesUiModel.Orientation.ROW
    )

    /**
     * Pressing this large filled text button dispatches AccountEvent.Input.LogOut through
     * accountEventHandler.
     */
    private fun buildLogOutButton() = ButtonUiModel(
        action = UiAccountAction(
            handler = accountEventHandler,
            event = AccountEvent.Input.LogOut
        ),
        style = ButtonStyle.FILLED,
        content = ButtonContent.Text(strings.logOutLabel(), null),
        size = ButtonSize.L,
    )
}
