package app.ui.carousel

import app.ui.model.CarouselComponent

class ScrollToInitialItem(
    private val slider: CarouselComponent.Slider,
    private val state: V.m0_2<Int>?,
    private val client: E.y_2
) : suspend (ah.P_2) -> Unit {
    override suspend fun invoke(scope: ah.P_2) {
        // Only tab sliders restore their initial item; a null state skips the scroll.
        if (slider.behavior is CarouselComponent.Slider.SliderBehavior.TabsBehavior) {
            state?.let { widgets.loadIfNeeded(client, it.value) }
        }
    }
}
