package uimodel

import com.talviren.design.utils.ClickAction

/**
 * The concept screen's header: its background and cover images, title, follow button and
 * description (HTML).
 */
data class ConceptHeaderUiModel(
    val backgroundImageUrl: String,
    val imageUrl: String?,
    val title: String,
    val followState: Boolean,
    val followClickListener: ClickAction,
    val description: String,
)
