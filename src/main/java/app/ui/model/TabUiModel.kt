/*
 * Holds one tab's title, icon resource, selected state and its select Labeled.
 */
package app.ui.model

data class TabUiModel(
    val selected: Boolean,
    val title: String,
    val image: ImageUiModel.Resource,
    val select: Labeled
)
