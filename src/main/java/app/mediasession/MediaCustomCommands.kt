/*
 * Builds the media-session buttons for stepping forward and backward and defines the action
 * strings that CustomCommandHandler matches on. Both buttons are built by buildCommand, which
 * wraps the action in a SessionCommand with an empty Bundle.
 */
@file:JvmName("MediaCustomCommands")

package app.mediasession

import android.os.Bundle
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import com.talviren.player.local.mediaplayer.`R$drawable`

fun stepForwardCommand(): CommandButton {
    return buildCommand(
        "Forward",
        CUSTOM_COMMAND_STEP_FORWARD_ID,
        `R$drawable`.fast_forward
    )
}

fun stepBackwardCommand(): CommandButton {
    return buildCommand(
        "Backward",
        CUSTOM_COMMAND_STEP_BACKWARD_ID,
        `R$drawable`.fast_backward
    )
}

private fun buildCommand(
    displayName: String,
    customAction: String,
    iconResId: Int
): CommandButton {
    // The customAction string becomes the SessionCommand action; it must equal a constant below
    // for CustomCommandHandler to react.
    return CommandButton
        .Builder()
        .setDisplayName(displayName)
        .setSessionCommand(
            SessionCommand(
                customAction,
                Bundle()
            )
        )
        .setIconResId(iconResId)
        .build()
}

/**
 * Each value equals its name; renaming changes both the button's action and the handler's match.
 */
const val CUSTOM_COMMAND_STEP_FORWARD_ID = "CUSTOM_COMMAND_STEP_FORWARD_ID"
const val CUSTOM_COMMAND_STEP_BACKWARD_ID = "CUSTOM_COMMAND_STEP_BACKWARD_ID"
