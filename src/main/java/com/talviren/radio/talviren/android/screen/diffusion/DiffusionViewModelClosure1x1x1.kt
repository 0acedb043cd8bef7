/*
 * Publishes the Empty state to the LiveData scope whenever it is invoked with a Throwable, a
 * signature that fits a flow catch action; the error is neither inspected nor rethrown here.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

internal class DiffusionViewModelClosure1x1x1(
    private val stateFlow: LiveDataScope<DiffusionViewModel.DiffusionDtoWrapper>,
) : suspend (FlowCollector<DiffusionDto>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<DiffusionDto>, throwable: Throwable) =
        stateFlow.emit(DiffusionViewModel.DiffusionDtoWrapper.Empty)
}
