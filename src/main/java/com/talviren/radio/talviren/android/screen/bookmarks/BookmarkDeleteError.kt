/*
 * Posts a snackbar with the default error message, read from the view model's context, to the
 * model's snack live event.
 */
package com.talviren.radio.talviren.android.screen.bookmarks

import com.talviren.presentation.snackbar.SnackContentUiModel
import com.talviren.radio.talviren.android.R

internal inline fun bookmarkDeleteError(model: BookmarksViewModel) {
    model.snackContentUiModelLiveEvent.post(
        SnackContentUiModel.WithoutAction(
            model.context.getString(R.string.snackbar_default_error_message),
        ),
    )
}
