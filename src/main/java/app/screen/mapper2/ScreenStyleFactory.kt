/*
 * Packs optional header titles and carousel content, with a required background and behavior, into
 * one HeaderBottomUiModel, the type ScreenModelFactory takes as its optional screenStyle.
 */
package app.screen.mapper2

import app.ui.model.CarouselComponent
import app.ui.model.HeaderBottomUiModel
import app.ui.model.HeaderBottomUiModel.Titles as HeaderTitles

internal class ScreenStyleFactory(
    private var header: HeaderTitles?,
    private var theme: CarouselComponent?,
    private var background: HeaderBottomUiModel.HeaderBackground,
    private var behavior: HeaderBottomUiModel.HeaderBehavior,
) {
    fun build() = HeaderBottomUiModel(
        title = header,
        content = theme,
        background = background,
        behavior = behavior
    )
}
