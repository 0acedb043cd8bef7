/*
 * Holds the diffusion's ids and titles for the go-to-diffusion sheet entry, whose icon and label
 * are fixed, and turns them into click analytics.
 */
package actions

import com.talviren.design.actionssheet.ActionsSheetItemProperty
import com.talviren.domain.analytic.usecase.TrackDiffusionClickUseCase.DiffusionClickAnalytic
import com.talviren.radio.talviren.android.R

/** The actions sheet's entry that opens the diffusion; [diffusionDuration] is in seconds. */
data class DiffusionAction(
    val stationId: String,
    val diffusionId: String,
    val title: String,
    val showTitle: String,
    val diffusionStart: Long?,
    val diffusionDuration: Long?,
) : ActionsSheetItemProperty.Action.Contextual(
    iconResId = R.drawable.ic_description,
    labelResId = R.string.actions_sheet_go_to_diffusion_label,
) {
    /**
     * Always reports a CLICK action and sends showTitle as podcastTitle; the duration goes from
     * seconds to milliseconds, so 90 becomes 90000 and null stays null.
     */
    fun toAnalytic() = DiffusionClickAnalytic.DiffusionClickAnalyticData(
        action = DiffusionClickAnalytic.Action.CLICK,
        stationId = stationId,
        diffusionTitle = title,
        diffusionDurationInMillis = diffusionDuration?.times(1000),
        diffusionDate = diffusionStart,
        podcastTitle = showTitle,
        childPodcastTitle = null,
        showKind = null,
    )
}
