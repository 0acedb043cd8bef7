/*
 * Holds what is known about the playing item and turns it into the ordered action list for the
 * sheet. toActionItems relies on listOfNotNull: each optional entry is an expression that yields
 * null when its condition fails. That null entry drops out while the remaining entries keep their
 * order. Standby always comes first and close always comes last.
 */
package com.talviren.radio.talviren.android.screen.actionssheet

import actions.ConceptAction
import actions.DiffusionAction
import actions.DownloadAction
import actions.ShareAction
import actions.StandbyAction
import com.talviren.design.actionssheet.ActionsSheetItemProperty

/**
 * The entries of the player's actions sheet: standby, share, the diffusion and its show when they
 * are known, the download entry, then close. Hidden or unavailable share and download entries are
 * left out.
 */
class ActionsSheetItemsFactory(
    val title: String?,
    val subTitle: String?,
    val artworkUrl: String?,
    val stationId: String,
    val diffusionId: String?,
    val diffusionTitle: String,
    val showTitle: String,
    val diffusionStart: Long?,
    val diffusionDuration: Long?,
    val showUrl: String?,
    val showId: String?,
    val showImage: String? = null,
    val showStationName: String? = null,
    val shareAction: ShareAction,
    val downloadAction: DownloadAction,
) {
    /**
     * The casts require the given share and download values to also be
     * ActionsSheetItemProperty.Action. A value that is not throws ClassCastException before
     * takeUnless runs.
     */
    fun toActionItems(): List<ActionsSheetItemProperty.Action> = listOfNotNull(
        StandbyAction,
        (shareAction as ActionsSheetItemProperty.Action).takeUnless { shareAction == ShareAction.ShareUnavailable },
        diffusionId?.let {
            // Only a null diffusionId drops this entry. An empty id still produces a
            // DiffusionAction, unlike the show id below.
            DiffusionAction(stationId, it, diffusionTitle, showTitle, diffusionStart, diffusionDuration)
        },
        showId?.takeUnless(String::isEmpty)?.let {
            // The show entry needs a showId that is neither null nor empty; for example, "" yields
            // null and no entry. The fourth argument is always null here.
            ConceptAction(stationId, it, showTitle, null, diffusionTitle, diffusionStart, diffusionDuration)
        },
        (downloadAction as ActionsSheetItemProperty.Action).takeUnless { downloadAction == DownloadAction.DownloadHidden },
        ActionsSheetItemProperty.Action.CloseProperty,
    )
}
