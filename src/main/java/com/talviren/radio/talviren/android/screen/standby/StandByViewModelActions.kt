/*
 * Emits one list into a LiveData builder scope: the actions the view model builds for the given
 * diffusion id.
 */
package com.talviren.radio.talviren.android.screen.standby

import androidx.lifecycle.LiveDataScope
import com.talviren.radio.talviren.android.screen.standby.model.StandByItemUiModel

internal suspend fun LiveDataScope<List<StandByItemUiModel>>.emitActionsFor(
    model: StandByViewModel,
    diffusionId: String,
) {
    emit(model.buildActions(diffusionId))
}
