/*
 * Collects control settings in mutable fields and turns them into a ControlsDto; anything left
 * unset keeps the defaults Play, no actions, cast off, swipe on and no extras.
 */
package com.talviren.player.view.binder.model

import android.os.Bundle

class ControlsDtoBuilder {
    var mainActionButton: ControlsDto.MainActionButton = ControlsDto.MainActionButton.Play
    private val optionalActions: MutableList<OptionalAction> = mutableListOf()

    var enableCastButton: Boolean = false
    var swipeToDismissEnable: Boolean = true
    var extras: Bundle? = null

    fun add(action: OptionalAction) {
        optionalActions.add(action)
    }

    /**
     * The builder's own list is handed over, so the built ControlsDto shares it with this builder.
     */
    internal fun build(): ControlsDto {
        return ControlsDto(
            mainActionButton,
            optionalActions,
            enableCastButton,
            swipeToDismissEnable,
            extras
        )
    }
}
