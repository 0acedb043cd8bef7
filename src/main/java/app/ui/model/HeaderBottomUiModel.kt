/*
 * Describes a header's bottom area: optional titles, optional carousel content, a background and a
 * scroll behavior.
 */
package app.ui.model

import app.theme2.Overlay

data class HeaderBottomUiModel(
    val title: Titles?,
    val content: CarouselComponent?,
    val background: HeaderBackground,
    val behavior: HeaderBehavior,
) {
    data class Titles(
        val title: TextUiModel,
        val subtitle: TextUiModel?,
    )

    /**
     * Full carries an Overlay paint, while GradientPage and None carry no data.
     */
    sealed interface HeaderBackground {
        data class Full(
            val paintUiModel: Overlay,
        ) : HeaderBackground

        data object GradientPage : HeaderBackground

        data object None : HeaderBackground
    }

    enum class HeaderBehavior {
        STICKY,
        SCROLLABLE,
        ELEVATED
    }
}
