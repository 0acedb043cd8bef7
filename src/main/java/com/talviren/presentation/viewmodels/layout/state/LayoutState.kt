/*
 * Holds one immutable snapshot of a layout screen: the main request, the fetched section, the
 * selected tab, cached tab results keyed by tab request id, and the expanded highlight ids.
 */
package com.talviren.presentation.viewmodels.layout.state

import app.builder.ContentSection
import fr.talviren.domain.models.LayoutRequest

public data class LayoutState(
    val mainLayoutRequest: LayoutRequest,
    val layout: Result<ContentSection>? = null,
    val selectedTabRequest: LayoutRequest? = null,
    val tabLayouts: Map<String, Result<LayoutWithValidity>> = mapOf(),
    val expandedHighlightIds: Set<String> = setOf(),
) {
    /**
     * A cached tab section together with a flag that mergedTabLayouts clears when the tab is gone
     * from a refetched layout.
     */
    public data class LayoutWithValidity(
        val isValid: Boolean,
        val layout: ContentSection,
    )
}
