/*
 * Models the download entry as a sealed set so callers can match each state exhaustively. All
 * cases share the download icon and label except DeleteDownload, which has its own; the two
 * DownloadOption cases leave isEnabled at the Contextual default, while the two objects set it to
 * false.
 */
package actions

import com.talviren.design.actionssheet.ActionsSheetItemProperty
import com.talviren.domain.expression.AodDiffusionResponse
import com.talviren.radio.talviren.android.R

/**
 * The actions sheet's download entry: hidden, shown disabled until the expression is loaded, or
 * the download or delete option.
 */
sealed interface DownloadAction {
    /**
     * Same icon, label and disabled flag as DownloadDisabled; the two objects differ only in
     * identity, so code must tell them apart by type.
     */
    object DownloadHidden : DownloadAction, ActionsSheetItemProperty.Action.Contextual(
        iconResId = R.drawable.ic_download,
        labelResId = R.string.actions_sheet_download_label,
        isEnabled = false,
    )

    object DownloadDisabled : DownloadAction, ActionsSheetItemProperty.Action.Contextual(
        iconResId = R.drawable.ic_download,
        labelResId = R.string.actions_sheet_download_label,
        isEnabled = false,
    )

    /**
     * Groups the two actionable cases so a handler can accept just these and leave out the
     * disabled ones.
     */
    sealed interface DownloadOption : DownloadAction {
        data class Download(val diffusion: AodDiffusionResponse) : DownloadOption,
            ActionsSheetItemProperty.Action.Contextual(
                iconResId = R.drawable.ic_download,
                labelResId = R.string.actions_sheet_download_label,
            )

        /** [showId] is the id of the download to delete. */
        data class DeleteDownload(val showId: String) : DownloadOption,
            ActionsSheetItemProperty.Action.Contextual(
                iconResId = R.drawable.ic_player_delete_download,
                labelResId = R.string.actions_sheet_delete_download,
            )
    }
}
