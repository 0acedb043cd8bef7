/*
 * Publishes the Loading state to the LiveData scope when invoked, a signature that fits a flow
 * onStart action; the collector argument is unused, so nothing is emitted into the flow itself.
 */
package com.talviren.radio.talviren.android.screen.diffusion

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import com.talviren.echoes.core.domain.diffusion.model.DiffusionDto

internal class DiffusionViewModelClosure1x1x2(
    private val stateFlow: LiveDataScope<DiffusionViewModel.DiffusionDtoWrapper>,
) : suspend (FlowCollector<DiffusionDto>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<DiffusionDto>) =
        stateFlow.emit(DiffusionViewModel.DiffusionDtoWrapper.Loading)
}
