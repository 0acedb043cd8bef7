package app.builder

import fr.talviren.domain.models.HeaderConfig

/**
 * Section layout variants, each with an optional header and analytics.
 */
sealed interface ContentSection : LayoutSection {
    /**
     * Every variant carries a header and analytics, and both may be null, so callers must handle
     * the missing case for each variant.
     */
    val header: HeaderConfig?
    val analytics: Analytics?

    data class Bidirectional(
        override val analytics: Analytics?,
        override val header: HeaderConfig?,
        val highlights: List<Any>
    ) : ContentSection

    data class Constrained(
        override val analytics: Analytics?,
        override val header: HeaderConfig?,
        val highlights: List<Any>
    ) : ContentSection

    /**
     * Only this variant carries the lazy-content and enabled flags.
     */
    data class Default(
        override val analytics: Analytics?,
        override val header: HeaderConfig?,
        val highlights: List<Any>,
        val isLazyContent: Boolean,
        val isEnabled: Boolean
    ) : ContentSection

    /**
     * Holds an EmptyState in place of a highlights list.
     */
    data class Empty(
        override val analytics: Analytics?,
        override val header: HeaderConfig?,
        val emptyState: EmptyState
    ) : ContentSection

    data class ImageDetail(
        override val analytics: Analytics?,
        override val header: HeaderConfig?,
        val imageId: String,
        val caption: String
    ) : ContentSection

    /**
     * Nothing here checks selectedIndex against the size of highlights.
     */
    data class Paged(
        override val analytics: Analytics?,
        override val header: HeaderConfig?,
        val highlights: List<Any>,
        val selectedIndex: Int
    ) : ContentSection

    /**
     * Nothing here checks defaultIndex against the size of tabs, and tabs may be empty.
     */
    data class Tabbed(
        override val analytics: Analytics?,
        override val header: HeaderConfig?,
        val defaultIndex: Int,
        val tabs: List<Any>
    ) : ContentSection
}
