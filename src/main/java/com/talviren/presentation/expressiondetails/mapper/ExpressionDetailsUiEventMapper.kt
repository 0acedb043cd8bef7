/*
 * Turns a follow-state change into a snackbar message. It picks the added or removed text from the
 * new follow state and reads it through the injected Context.
 */
package com.talviren.presentation.expressiondetails.mapper

import android.content.Context
import com.talviren.presentation.expressiondetails.statemachine.Event.FollowStateChanged
import com.talviren.radio.talviren.android.R
import events.SnackbarEvent
import javax.inject.Inject
import uimessage.UiMessage

/** The snackbar a concept follow change shows: the podcast added to or removed from the favourites. */
class ExpressionDetailsUiEventMapper @Inject constructor(
    private val context: Context,
) {
    /**
     * ConceptFollowChanged is the only subtype, so this always returns a message; a new
     * FollowStateChanged subtype needs its own branch here.
     */
    fun toUiMessage(event: FollowStateChanged): UiMessage? = when (event) {
        is FollowStateChanged.ConceptFollowChanged -> UiMessage.SnackbarMessage(
            SnackbarEvent(
                context.getString(
                    if (event.isFollowed) R.string.snackbar_favorite_show_added else R.string.snackbar_favorite_show_removed,
                ),
            ),
        )
    }
}
