/*
 * Defines a closed set of immutable section variants that all carry a nullable header and nullable
 * analytics. Because the interface is sealed, a when over ContentSection can cover every variant
 * and pick out the layout data each one holds: module lists, an empty state, an image id and
 * caption, or tab requests.
 */
package app.builder

import fr.talviren.domain.models.ScreenLayout
import fr.talviren.domain.models.ScreenModule
import fr.talviren.domain.models.LayoutRequest

/**
 * Section layout variants, each with an optional header and analytics.
 */
sealed interface ContentSection : LayoutSection {
    /**
     * Every variant may leave header or analytics null, so consumers must handle their absence.
     */
    val header: ScreenLayout?
    val analytics: Analytics?

    data class BidirectionalSection(
        override val analytics: Analytics?,
        override val header: ScreenLayout?,
        val highlights: List<ScreenModule>
    ) : ContentSection

    data class ConstrainedSection(
        override val analytics: Analytics?,
        override val header: ScreenLayout?,
        val highlights: List<ScreenModule>
    ) : ContentSection

    /**
     * The only variant that carries lazy-content and enabled flags next to its highlights.
     */
    data class DefaultSection(
        override val analytics: Analytics?,
        override val header: ScreenLayout?,
        val highlights: List<ScreenModule>,
        val isLazyContent: Boolean,
        val isEnabled: Boolean
    ) : ContentSection

    data class EmptySection(
        override val analytics: Analytics?,
        override val header: ScreenLayout?,
        val emptyState: EmptyState
    ) : ContentSection

    /**
     * Points to its image by a string id rather than by a list of modules.
     */
    data class ImageDetailSection(
        override val analytics: Analytics?,
        override val header: ScreenLayout?,
        val imageId: String,
        val caption: String
    ) : ContentSection

    /**
     * Nothing here checks selectedIndex against highlights; with three modules the valid range is
     * 0..2.
     */
    data class PagedSection(
        override val analytics: Analytics?,
        override val header: ScreenLayout?,
        val highlights: List<ScreenModule>,
        val selectedIndex: Int
    ) : ContentSection

    /**
     * defaultIndex is likewise unchecked; it should fall within 0 until tabs.size.
     */
    data class TabbedSection(
        override val analytics: Analytics?,
        override val header: ScreenLayout?,
        val defaultIndex: Int,
        val tabs: List<LayoutRequest>
    ) : ContentSection
}
