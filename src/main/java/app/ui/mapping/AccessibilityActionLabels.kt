package app.ui.mapping

import ads.ui.AccessibilityActionBuilder
import app.strings.Strings
import app.ui.model.UiDsl
import fr.talviren.domain.models.ActionOrigin

class AccessibilityActionLabels(
    private val uiModelsFactory: UiDsl,
    private val strings: Strings,
) {

    /**
     * Builds a throwaway accessibility action from the origin and keeps only its label.
     */
    fun toAccessibilityLabel(accessibilityAction: ActionOrigin): String =
        uiModelsFactory.accessibilityAction {
            defineAccessibilityAction(
                origin = accessibilityAction,
                accessibilityAction = this
            )
        }.accessibilityLabel

    private fun defineAccessibilityAction(
        origin: ActionOrigin,
        accessibilityAction: AccessibilityActionBuilder
    ) {
        // The lambda receives an origin from the builder; labelFor switches on the outer origin
        // and ignores it.
        accessibilityAction.build(actionOrigin = origin) {
            labelFor(origin, it)
        }
    }

    private fun labelFor(
        origin: ActionOrigin,
        it: ActionOrigin
    ): String = when (origin) {
        is ActionOrigin.OnPlayError -> origin.label
        ActionOrigin.Predefined.Play -> strings.playLabel()
        ActionOrigin.Predefined.MarkAsUnlistened -> strings.markAsUnlistenedLabel()
        ActionOrigin.Predefined.Pause -> strings.pauseLabel()
        ActionOrigin.Predefined.Subscribe -> strings.subscribeLabel()
        ActionOrigin.Predefined.OpenShow -> strings.openShowLabel()
        ActionOrigin.Predefined.Close -> strings.closeLabel()
        ActionOrigin.Predefined.Download -> strings.downloadLabel()
        ActionOrigin.Predefined.Unsubscribe -> strings.unsubscribeLabel()
        ActionOrigin.Predefined.DeleteDownload -> strings.deleteDownloadLabel()
        ActionOrigin.Predefined.ShowMore -> strings.showMoreLabel()
        ActionOrigin.Predefined.AddToQueue -> strings.addToQueueLabel()
        ActionOrigin.Predefined.AddToFavorites -> strings.addToFavoritesLabel()
        ActionOrigin.Predefined.RemoveFromFavorites -> strings.removeFromFavoritesLabel()
        ActionOrigin.Predefined.RemoveFromQueue -> strings.removeFromQueueLabel()
        ActionOrigin.Predefined.MarkAsListened -> strings.markAsListenedLabel()
        ActionOrigin.Predefined.OpenEpisode -> strings.openEpisodeLabel()
        ActionOrigin.Predefined.Collapse -> strings.collapseLabel()
        ActionOrigin.Predefined.Expand -> strings.expandLabel()
        ActionOrigin.Predefined.Share -> strings.shareLabel()
        // Other gets one generic label.
        ActionOrigin.Other -> strings.otherLabel()
    }
}
