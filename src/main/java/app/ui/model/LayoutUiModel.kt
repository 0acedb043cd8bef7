/*
 * Three states; EmptyLayout and SlotLayout are data objects, so each one is a single shared
 * instance.
 */
package app.ui.model

/**
 * What a layout screen shows: the mapped section, an empty layout when mapping failed, or the
 * loading slots while the request is missing or failed.
 */
sealed interface LayoutUiModel {
    data class ContentLayout(val content: SectionUiModel) : LayoutUiModel

    data object EmptyLayout : LayoutUiModel

    data object SlotLayout : LayoutUiModel
}
