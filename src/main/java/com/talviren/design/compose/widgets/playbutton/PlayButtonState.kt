/*
 * Closed set of four play button states that each carry only an accessibility label, so two states
 * with the same label still differ by type.
 */
package com.talviren.design.compose.widgets.playbutton

import textresource.TextResource

/**
 * What a play button shows: a spinner while [Loading], stop/pause while [Playing], play otherwise;
 * [label] is what the button says to accessibility services.
 */
sealed interface PlayButtonState {
    val label: TextResource

    data class Loading(override val label: TextResource) : PlayButtonState

    data class Playing(override val label: TextResource) : PlayButtonState

    data class Paused(override val label: TextResource) : PlayButtonState

    data class Idle(override val label: TextResource) : PlayButtonState
}
