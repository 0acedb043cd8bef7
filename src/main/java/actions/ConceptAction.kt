/*
 * Pairs the go-to-show sheet entry, whose icon and label are fixed, with the ids and titles needed
 * to open the show and to report the click.
 */
package actions

import com.talviren.design.actionssheet.ActionsSheetItemProperty
import com.talviren.domain.analytic.usecase.TrackShowClickUseCase
import com.talviren.radio.talviren.android.R

/** The actions sheet's entry that opens the concept (show) of the diffusion. */
data class ConceptAction(
    val stationId: String,
    val showId: String,
    val showTitle: String,
    val showKind: String?,
    val diffusionTitle: String?,
    val diffusionStart: Long?,
    val diffusionDuration: Long?,
) : ActionsSheetItemProperty.Action.Contextual(
    iconResId = R.drawable.ic_podcast,
    labelResId = R.string.actions_sheet_go_to_show_label,
) {
    /**
     * Copies fields one to one, except that serieTitle is always null, diffusionStart is sent as
     * diffusionDate, and showId is left out of the analytics data.
     */
    fun toShowClickAnalytic() = TrackShowClickUseCase.ShowClickAnalyticData(
        stationId = stationId,
        showTitle = showTitle,
        serieTitle = null,
        showKind = showKind,
        diffusionTitle = diffusionTitle,
        diffusionDate = diffusionStart,
        diffusionDuration = diffusionDuration,
    )
}
