/*
 * Immutable content of a batch dialog. A null icon or button means that element is not given, and
 * each button carries its own tap callback.
 */
package com.talviren.design.molecules.dialog.batch

import androidx.annotation.DrawableRes

/** What a [BatchDialog] shows: an optional icon, a title, a description and up to two buttons. */
data class BatchDialogProperty(
    val icon: Icon?,
    val title: String,
    val description: String,
    val positiveButton: Button?,
    val negativeButton: Button?,
) {
    sealed class Icon {
        data class DrawableIcon(@DrawableRes val resource: Int) : Icon()
    }

    /** A dialog button: its label and what a tap runs. */
    data class Button(val text: String, val onAction: () -> Unit)
}
