/*
 * Draws a play button with optional listening details placed to its right. DetailedPlayButton pins
 * RfPlayButton to the top-start of a ConstraintLayout. Only when listeningInfo is non-null does it
 * add a caption and a progress bar, both anchored to the button's end edge. ListeningInfoState
 * chooses the caption from the listening info subtype, and ListeningProgress draws a bar only
 * while listening is in progress. Every caption goes through CaptionListeningText, so all of them
 * share the secondary text colour and caption style.
 */
package com.talviren.design.compose.widgets.playbutton

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import buttoncolors.ButtonColors
import com.talviren.design.R
import app.ui.button.ButtonSize
import com.talviren.design.compose.theming.colors.rfColors
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.theming.typography.rfTypography
import com.talviren.design.compose.widgets.progress.RfLinearProgress
import listeninginfo.ListeningInfo
import listeninginfo.ListeningInfo.AlreadyListened
import listeninginfo.ListeningInfo.ListeningDuration
import listeninginfo.ListeningInfo.ListeningInProgress
import listeninginfo.PlaybackStatus.CurrentlyPlaying
import listeninginfo.PlaybackStatus.RemainingTime

/**
 * The Detailed Play Button is a RF play button with the listening infos displayed next to it.
 * @param playButton The type of Play button can be Play, Live or Replay.
 * @param listeningInfo The listening info can be a listening in progress or already listened element.
 * @param buttonSize ButtonSize
 * @param widgetColors ButtonColors
 * @param modifier Modifier
 * @param progressModifier Modifier of the listening progress
 */
@Composable
public fun DetailedPlayButton(
    playButton: ButtonProperty,
    listeningInfo: ListeningInfo?,
    buttonSize: ButtonSize,
    widgetColors: ButtonColors,
    modifier: Modifier = Modifier,
    progressModifier: Modifier = Modifier,
) {
    ConstraintLayout(modifier) {
        // All three references are created up front, but refInfo and refProgress are attached to
        // content only inside the non-null branch below.
        val (refPlayButton, refInfo, refProgress) = createRefs()

        // Play button
        RfPlayButton(
            buttonProperty = playButton,
            colors = widgetColors,
            modifier = Modifier.constrainAs(refPlayButton) {
                // The button is the anchor for the layout: both info items attach their start to
                // its end edge, so moving it moves them too.
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            },
            size = buttonSize,
        )

        // With a null listeningInfo, only the button is laid out and no caption or progress bar
        // appears.
        listeningInfo?.let {
            // Listening info Text next to the Play button
            ListeningInfoState(
                listeningInfo = listeningInfo,
                modifier = Modifier
                    .padding(end = MaterialTheme.rfSpacing.large)
                    .constrainAs(refInfo) {
                        // Linking both top and bottom to the parent centres the caption vertically
                        // across the layout's full height rather than aligning it with the
                        // button's top.
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(refPlayButton.end)
                    },
            )

            // Listening progress
            ListeningProgress(
                listeningInfo = listeningInfo,
                colors = widgetColors,
                modifier = progressModifier
                    .padding(end = MaterialTheme.rfSpacing.large)
                    .constrainAs(refProgress) {
                        // The progress bar shares the button's top and end edges, so it starts at
                        // the same horizontal position as the caption.
                        top.linkTo(refPlayButton.top)
                        start.linkTo(refPlayButton.end)
                    },
            )
        }
    }
}

@Composable
private fun ListeningInfoState(
    listeningInfo: ListeningInfo,
    modifier: Modifier,
) {
    // The branches below cover ListeningDuration, ListeningInProgress and AlreadyListened. Any
    // other subtype falls to else and draws nothing, and so does AlreadyListened's sibling case of
    // an in-progress status that is neither playing nor timed.
    when (listeningInfo) {
        is ListeningDuration -> {
            // inWholeMinutes truncates the duration, so 2 minutes 59 seconds is shown as 2.
            CaptionListeningText(
                text = stringResource(
                    id = R.string.listening_info_duration_minutes,
                    listeningInfo.listeningDuration.inWholeMinutes,
                ),
                modifier = modifier,
            )
        }

        is ListeningInProgress -> {
            // Remaining time is truncated to whole minutes and passed twice, first to select the
            // plural form and then to fill the placeholder; for example, 90 seconds becomes 1 and
            // 45 seconds becomes 0.
            when (val status = listeningInfo.playbackStatus) {
                is CurrentlyPlaying -> CaptionListeningText(
                    text = stringResource(id = R.string.listening_info_currently_playing),
                    modifier = modifier,
                )

                is RemainingTime -> CaptionListeningText(
                    text = pluralStringResource(
                        id = R.plurals.listening_info_remaining_time,
                        status.remainingTime.inWholeMinutes.toInt(),
                        status.remainingTime.inWholeMinutes.toInt(),
                    ),
                    modifier = modifier,
                )

                else -> {} // Nothing to display
            }
        }

        is AlreadyListened -> Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.spacedBy(MaterialTheme.rfSpacing.small),
            verticalAlignment = Alignment.CenterVertically,
            content = {
                Surface(
                    modifier = Modifier.size(8.dp),
                    shape = CircleShape,
                    color = MaterialTheme.rfColors.accent,
                    content = {},
                )

                CaptionListeningText(
                    text = stringResource(
                        id = R.string.listening_info_already_listen,
                        listeningInfo.listenDate.inWholeMinutes,
                    ),
                    modifier = Modifier,
                )
            },
        )

        else -> {} // Nothing to display
    }
}

/**
 * Only ListeningInProgress carries a progress value. For every other subtype this composable emits
 * nothing, so refProgress stays without content.
 */
@Composable
private fun ListeningProgress(
    listeningInfo: ListeningInfo,
    colors: ButtonColors,
    modifier: Modifier = Modifier,
) {
    // The is-check smart-casts listeningInfo, which lets progress be read without an explicit
    // cast.
    if (listeningInfo is ListeningInProgress) {
        RfLinearProgress(
            property = listeningInfo.progress,
            modifier = modifier,
            colors = colors,
        )
    }
}

/**
 * Every listening caption is styled here, so a colour or typography change applies to all states
 * at once.
 */
@Composable
private fun CaptionListeningText(
    text: String,
    modifier: Modifier,
) {
    // The caller's modifier carries the constraints and end padding, so it must be passed through
    // for the text to be positioned.
    Text(
        text = text,
        color = MaterialTheme.rfColors.text.secondary,
        style = MaterialTheme.rfTypography.caption,
        modifier = modifier.padding(),
    )
}
