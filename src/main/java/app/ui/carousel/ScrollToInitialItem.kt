/*
 * A suspend block run with a coroutine scope that calls loadIfNeeded with the stored index, but
 * only for TabsBehavior sliders with a non-null state.
 */
package app.ui.carousel

import widgets.loadIfNeeded

import app.ui.model.CarouselComponent

class ScrollToInitialItem(
    private val slider: CarouselComponent.Slider,
    private val state: androidx.compose.runtime.MutableState<Int>?,
    private val client: androidx.compose.foundation.lazy.LazyListState
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        if (slider.behavior is CarouselComponent.Slider.SliderBehavior.TabsBehavior) {
            state?.let { client.loadIfNeeded(it.value) }
        }
    }
}
