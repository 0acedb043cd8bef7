/*
 * Shows a single line of text that scrolls as a marquee, and makes it clickable only when a
 * UiAction is supplied.
 */
package player.view.common

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import app.progress.UiAction
import kotlin.time.Duration.Companion.seconds

/**
 * Supports marquee text.
 */
@ExperimentalFoundationApi
@Composable
fun MarqueeText(
    text: String,
    style: TextStyle,
    color: Color,
    uiAction: UiAction? = null,
    modifier: Modifier = Modifier
) {
    // The marquee waits 2 seconds (2000 ms) between runs and repeats up to Int.MAX_VALUE times.
    // maxLines = 1 keeps overflowing text on one line so it can scroll.
    Text(
        text = text,
        modifier = clickableIfAny(modifier.basicMarquee(repeatDelayMillis = 2.seconds.inWholeMilliseconds.toInt(),
            iterations = Int.MAX_VALUE), uiAction),
        color = color,
        maxLines = 1,
        style = style
    )
}

@Composable
private fun clickableIfAny(modifier: Modifier, uiAction: UiAction?) =
    modifier then if (uiAction != null) {
        // Clicks run the action with no visual indication, and the interaction source is
        // remembered only while this branch is composed.
        Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            enabled = true,
            onClickLabel = null,
            role = Role.Button,
            onClick = uiAction::execute
        )
    } else {
        // With no action, appending the empty Modifier leaves the chain unchanged.
        Modifier
    }
