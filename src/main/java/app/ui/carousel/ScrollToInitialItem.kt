package app.ui.carousel

import app.ui.model.CarouselComponent

class ScrollToInitialItem(
    private val slider: CarouselComponent.Slider,
    private val state: androidx.compose.runtime.MutableState<Int>?,
    private val client: E.y_2
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // Only tab sliders restore their initial item; a null state skips the scroll.
        if (slider.behavior is CarouselComponent.Slider.SliderBehavior.TabsBehavior) {
            state?.let { widgets.loadIfNeeded(client, it.value) }
        }
    }
}
