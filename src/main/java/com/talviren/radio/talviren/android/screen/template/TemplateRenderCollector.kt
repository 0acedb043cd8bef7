/*
 * Flow collector that hands each emitted TemplateUiModel to the fragment's onTemplateDataReceived.
 */
package com.talviren.radio.talviren.android.screen.template

import com.talviren.radio.talviren.android.screen.template.model.TemplateUiModel
import kotlinx.coroutines.flow.FlowCollector

internal class TemplateRenderCollector(private val fragment: TemplateFragment) :
    FlowCollector<TemplateUiModel> {
    /**
     * The handling finishes inside emit, so upstream waits until the fragment has processed each
     * model.
     */
    override suspend fun emit(value: TemplateUiModel) = handleModel(value)

    private fun handleModel(model: TemplateUiModel) = fragment.onTemplateDataReceived(model)
}
