/*
 * Describes the controls to show: one main action button state, a list of optional actions, cast
 * and swipe-to-dismiss flags, and optional extras.
 */
package com.talviren.player.view.binder.model

import android.os.Bundle

data class ControlsDto(
    val mainActionButton: MainActionButton,
    val optionalActions: List<OptionalAction>,
    val enableCastButton: Boolean,
    val swipeToDismissEnable: Boolean,
    val extras: Bundle?
) {
    /**
     * Each loading variant passes true for isLoading; the other three keep the default false.
     */
    sealed class MainActionButton(val isLoading: Boolean = false) {
        object Play : MainActionButton()
        object PlayLoading : MainActionButton(true)
        object Pause : MainActionButton()
        object PauseLoading : MainActionButton(true)

        object Stop : MainActionButton()
        object StopLoading : MainActionButton(true)
    }
}
