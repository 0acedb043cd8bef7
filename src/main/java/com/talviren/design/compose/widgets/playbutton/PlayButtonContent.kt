/*
 * Draws the inner glyph of the play button, chosen first by playback state and then, while
 * playing, by media type. Every branch uses one modifier sized to the given dp, and unmatched
 * states or types draw nothing.
 */
package com.talviren.design.compose.widgets.playbutton

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talviren.design.R

@Composable
internal fun PlayButtonContent(
    state: PlayButtonState,
    mediaType: PlayMediaType,
    color: Color,
    size: Dp,
) {
    // Shared by every branch, so the spinner and each icon fill the same size-by-size square.
    val modifier = Modifier.size(size)
    // Loading shows a spinner in the given color with a 2dp stroke, while Paused and Idle both
    // show the play icon.
    when (state) {
        is PlayButtonState.Loading -> CircularProgressIndicator(
            color = color,
            strokeWidth = 2.dp,
            modifier = modifier,
        )

        is PlayButtonState.Playing -> {
            // LIVE shows stop and PODCAST shows pause, and any other media type leaves the content
            // empty.
            when (mediaType) {
                // Icons pass no content description because RfPlayButton gives the button its
                // accessibility label from the state's label.
                PlayMediaType.LIVE -> Icon(
                    painter = painterResource(id = R.drawable.vd_stop_filled),
                    contentDescription = null,
                    modifier = modifier,
                )

                PlayMediaType.PODCAST -> Icon(
                    painter = painterResource(id = R.drawable.vd_pause_filled),
                    contentDescription = null,
                    modifier = modifier,
                )

                else -> {}
            }
        }

        is PlayButtonState.Paused, is PlayButtonState.Idle -> Icon(
            painter = painterResource(id = R.drawable.vd_play_filled),
            contentDescription = null,
            modifier = modifier,
        )

        else -> {}
    }
}
