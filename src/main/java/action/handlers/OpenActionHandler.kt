/*
 * Routes each open action either to the layout navigator or to one of four dedicated handlers,
 * chosen by the action's subtype.
 */
package action.handlers

import app.config4.LayoutNavigator
import fr.talviren.domain.models.Action

class OpenActionHandler(
    private val navigator: LayoutNavigator,
    private val openExternalContentHandler: ExternalContentHandler,
    private val openConsentActionHandler: ConsentResetHandler,
    private val openLayoutActionHandler: OpenLayoutHandler,
    private val standByActionHandler: StandByActionHandler
) {
    /**
     * Expression-form when, so every Open subtype needs a branch; the value of the chosen call is
     * returned to the caller.
     */
    fun handleOpen(action: Action.Open) = when (action) {
        is Action.Open.Account -> navigator.setAccount(action.accountParams)
        is Action.Open.Alarm -> navigator.refresh()
        is Action.Open.Consent -> {
            openConsentActionHandler.resetConsent()
        }
        is Action.Open.Epg -> navigator.showEpg(action.layoutRequest)
        is Action.Open.ExternalContent -> openExternalContentHandler.handle(action)
        is Action.Open.Image -> navigator.showDialog(action.layoutRequest)
        is Action.Open.Layout -> openLayoutActionHandler.openLayout(action)
        is Action.Open.NextFunnel -> navigator.clearLayout()
        is Action.Open.OfflineLibrary -> navigator.showOfflineLibrary(action.library)
        is Action.Open.Promote -> navigator.showDialog(action.layoutRequest)
        is Action.Open.Search -> navigator.pushSearch(action.layoutRequest, false)
        is Action.Open.Settings -> navigator.showSettings(action.layoutRequest)
        is Action.Open.StandBy -> standByActionHandler.openStandBy(action)
        is Action.Open.Story -> navigator.showDialog(action.layoutRequest)
        is Action.Open.Edition -> navigator.showDialog(action.layoutRequest)
    }
}
