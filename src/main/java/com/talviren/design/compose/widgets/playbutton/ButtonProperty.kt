package com.talviren.design.compose.widgets.playbutton

import com.talviren.design.utils.ClickAction

/** What an RfPlayButton shows (its state, for a live or a podcast) and what a tap does. */
data class ButtonProperty(
    val state: PlayButtonState,
    val mediaType: PlayMediaType,
    val clickListener: ClickAction,
    val isEnabled: Boolean = true,
)
