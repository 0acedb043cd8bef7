/*
 * Shows the shared custom action dialog in the activity's fragment manager under the
 * "CustomActions" tag; the clicked action itself is not used.
 */
package com.talviren.player.view

import androidx.appcompat.app.AppCompatActivity
import com.talviren.player.view.binder.model.OptionalAction

/**
 * Opens a dialog box to select a choice amongst [OptionalAction.Custom.action]
 */
internal class CustomActionDialogOpener(
    private val dialog: CustomActionsBottomSheetDialog,
    private val expandedPlayerView: ExpandedPlayerView
) : (OptionalAction.Custom) -> Unit {
    override fun invoke(customAction: OptionalAction.Custom) {
        // The player view's context must be an AppCompatActivity, otherwise this cast throws
        // ClassCastException.
        dialog.show(
            (expandedPlayerView.context as AppCompatActivity).supportFragmentManager,
            "CustomActions"
        )
    }
}
