/*
 * Turns an ActionOrigin into the text spoken for an accessibility action. toAccessibilityLabel
 * asks the UiDsl factory to build an accessibility action and configures its builder through
 * defineAccessibilityAction. That method hands the origin and a label lambda to the builder's
 * build call, and the result's accessibilityLabel is returned. labelFor supplies the text: Label
 * origins pass their own value through, and every other case resolves to a localized string from
 * Strings.
 */
package app.ui.mapping

import ads.ui.AccessibilityActionBuilder
import strings.Strings
import app.ui.model.UiDsl
import fr.talviren.domain.models.ActionOrigin

class AccessibilityActionLabels(
    private val uiModelsFactory: UiDsl,
    private val strings: Strings,
) {

    /**
     * The returned text is whatever the built action exposes as accessibilityLabel, derived from
     * the lambda set up in defineAccessibilityAction.
     */
    fun toAccessibilityLabel(accessibilityAction: ActionOrigin): String =
        uiModelsFactory.buildAccessibilityAction {
            defineAccessibilityAction(
                origin = accessibilityAction,
                accessibilityAction = this
            )
        }.accessibilityLabel

    private fun defineAccessibilityAction(
        origin: ActionOrigin,
        accessibilityAction: AccessibilityActionBuilder
    ) {
        accessibilityAction.build(item = origin) {
            labelFor(origin, it)
        }
    }

    /**
     * The when expression has no else branch, so any new ActionOrigin case fails to compile until
     * it is given a label here; Label values are used verbatim, not looked up in Strings.
     */
    private fun labelFor(
        origin: ActionOrigin,
        it: ActionOrigin
    ): String = when (origin) {
        is ActionOrigin.Label -> origin.value
        ActionOrigin.ContentAction.PlayContent -> strings.playLabel()
        ActionOrigin.ContentAction.PauseContent -> strings.pauseLabel()
        ActionOrigin.ContentAction.Follow -> strings.addFollowLabel()
        ActionOrigin.ContentAction.UnFollow -> strings.removeFollowLabel()
        ActionOrigin.ContentAction.DownloadNoStarted -> strings.downloadLabel()
        ActionOrigin.ContentAction.DownloadInProgress -> strings.downloadInProgressLabel()
        ActionOrigin.ContentAction.DownloadError -> strings.downloadErrorLabel()
        // Downloaded yields the delete-download label rather than a download one.
        ActionOrigin.ContentAction.Downloaded -> strings.deleteDownloadLabel()
        ActionOrigin.ContentAction.ThreeDots -> strings.moreOptionsLabel()
        ActionOrigin.ContentAction.AddToQueue -> strings.addToQueueLabel()
        ActionOrigin.ContentAction.RemoveFromQueue -> strings.removeFromQueueLabel()
        ActionOrigin.ContentAction.AddToFavorite -> strings.addFavoriteLabel()
        ActionOrigin.ContentAction.RemoveFromFavorite -> strings.removeFavoriteLabel()
        ActionOrigin.ContentAction.AddToBookmark -> strings.addBookmarkLabel()
        ActionOrigin.ContentAction.RemoveFromBookmark -> strings.removeBookmarkLabel()
        ActionOrigin.ContentAction.Check -> strings.checkLabel()
        ActionOrigin.ContentAction.UnCheck -> strings.uncheckLabel()
        ActionOrigin.ContentAction.Filter -> strings.filterLabel()
        ActionOrigin.ContentAction.Search -> strings.searchLabel()
        // Unspecified gets one generic label.
        ActionOrigin.Unspecified -> strings.otherLabel()
    }
}
