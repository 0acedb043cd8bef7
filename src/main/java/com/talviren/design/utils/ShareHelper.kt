/*
 * Picks one of three outcomes for a card click, from the player state and then the share link,
 * checked in that order. Each outcome goes to a ClickAction or to the system share chooser.
 */
package com.talviren.design.utils

import android.content.Context
import android.content.Intent
import android.view.View
import com.talviren.design.atoms.progressbutton.DynamicProgressCircleProperty.ProgressPlayerStateProperty

/**
 * What a click on a playable card does beside its play button: while the card's media is in the
 * player, what the button does on a state change; otherwise the card shares its link (a station
 * card) or opens its content (a playable card); a station card with no link plays.
 */
object ShareHelper {

    /** The accessibility delegate of the template lists and sliders: the platform's own. */
    fun createAccessibilityDelegate(): View.AccessibilityDelegate = View.AccessibilityDelegate()

    fun share(
        context: Context,
        playerState: ProgressPlayerStateProperty?,
        shareUrl: String?,
        playbackSpeedChangeAction: ClickAction,
        playPauseAction: ClickAction,
    ) {
        when {
            // Any known player state wins, even when a share link exists; a null playerState or a
            // null state falls through to the next case.
            playerState?.state != null -> playbackSpeedChangeAction.perform()
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start from any Context, not only an
            // Activity; the link goes as plain text.
            shareUrl != null -> context.startActivity(
                Intent.createChooser(
                    Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareUrl),
                    null,
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
            )
            else -> playPauseAction.perform()
        }
    }

    fun share(
        context: Context,
        playerState: ProgressPlayerStateProperty?,
        clickAction: ClickAction,
        playerAction: ClickAction,
        bufferingAction: ClickAction,
    ) {
        // Only the player state decides here: with one, playerAction runs, otherwise clickAction
        // runs.
        if (playerState?.state != null) playerAction.perform() else clickAction.perform()
    }
}
