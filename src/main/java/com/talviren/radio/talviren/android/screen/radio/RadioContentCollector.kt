/*
 * Turns each RadioContent value from the flow into a RadioScreenState on the LiveData scope. A
 * non-empty item list becomes Content with its cards merged by the view model. An empty list and
 * an error both become Empty, and Loading emits nothing, so observers keep the last state.
 */
package com.talviren.radio.talviren.android.screen.radio

import androidx.lifecycle.LiveDataScope
import content.RadioContent
import kotlinx.coroutines.flow.FlowCollector
import state.RadioScreenState

class RadioContentCollector(
    private val collector: LiveDataScope<RadioScreenState>,
    private val model: RadioViewModel
) : FlowCollector<RadioContent> {

    override suspend fun emit(value: RadioContent) {
        when (value) {
            RadioContent.Loading -> Unit // Nothing is emitted while loading
            is RadioContent.Items -> handleContentState(value)
            is RadioContent.Error -> handleErrorState()
        }
    }

    private suspend fun handleContentState(contentItems: RadioContent.Items) {
        collector.emit(
            if (contentItems.items.isEmpty()) {
                RadioScreenState.Empty
            } else {
                // mergeCards runs only for a non-empty list, and its result is wrapped as it is.
                RadioScreenState.Content(model.mergeCards(contentItems.items))
            }
        )
    }

    private suspend fun handleErrorState() {
        collector.emit(RadioScreenState.Empty)
    }
}
