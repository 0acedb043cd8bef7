/*
 * Forwards each DiffusionDto from a flow into the LiveData scope as a Success state, then passes
 * the same item to the view model's stateLogger.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

internal class DiffusionSuccessCollector(
    private val stateFlow: LiveDataScope<DiffusionViewModel.DiffusionDtoWrapper>,
    private val viewModel: DiffusionViewModel,
) : FlowCollector<DiffusionDto> {
    override suspend fun emit(value: DiffusionDto) {
        stateFlow.emit(DiffusionViewModel.DiffusionDtoWrapper.Success(value))
        // Logging runs only after the Success value has been emitted to the LiveData scope.
        viewModel.stateLogger.onItem(value)
    }
}
