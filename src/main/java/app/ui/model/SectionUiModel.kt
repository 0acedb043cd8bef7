/*
 * Models a screen section as one of seven variants sharing an optional header; four hold an
 * ActionList of carousel components as body, while Empty, ImageDetail and Tabbed carry other
 * content.
 */
package app.ui.model

sealed interface SectionUiModel {

    val header: CoverUiModel?

    data class Bidirectional(override val header: CoverUiModel?, val body: ActionList<CarouselComponent>) : SectionUiModel
    data class Constrained(override val header: CoverUiModel?, val body: ActionList<CarouselComponent>) : SectionUiModel
    data class Default(override val header: CoverUiModel?, val body: ActionList<CarouselComponent>, val isLazy: Boolean, val isEnabled: Boolean) : SectionUiModel
    data class Empty(override val header: CoverUiModel?, val emptyStateUiModel: EmptyStateUiModel) : SectionUiModel
    data class Paged(override val header: CoverUiModel?, val body: ActionList<CarouselComponent>, val index: Int) : SectionUiModel
    /**
     * This is the only variant whose header defaults to null, so it can be built without passing
     * one.
     */
    data class ImageDetail(override val header: CoverUiModel? = null, val image: ImageUiModel, val caption: TextUiModel) : SectionUiModel
    data class Tabbed(
        override val header: CoverUiModel?,
        val defaultIndex: Int,
        val currentTabIndex: Int,
        val tabsState: ActionList<LoadState>
    ) : SectionUiModel
}
