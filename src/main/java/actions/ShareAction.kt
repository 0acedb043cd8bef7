/*
 * Every case inherits the same share icon and label from Share, so the cases differ only by type
 * and, for ShareAvailable, by the loaded diffusion.
 */
package actions

import com.talviren.design.actionssheet.ActionsSheetItemProperty
import com.talviren.domain.expression.AodDiffusionResponse
import com.talviren.radio.talviren.android.R

/**
 * The actions sheet's share entry: [ShareAvailable] once the expression is loaded, [ShareLive] as
 * its placeholder, [ShareUnavailable] when there is nothing to share (no entry).
 */
sealed interface ShareAction {
    data class ShareAvailable(val diffusion: AodDiffusionResponse) : ShareAction, Share()

    object ShareLive : ShareAction, Share()

    object ShareUnavailable : ShareAction, Share()

    /**
     * Abstract base that sets the icon and label once for all three cases.
     */
    abstract class Share : ActionsSheetItemProperty.Action.Contextual(
        iconResId = R.drawable.ic_share,
        labelResId = R.string.actions_sheet_share_label,
    )
}
