/*
 * Finds which tab of a tabbed layout is requested, giving -1 if no tab id matches and null for
 * other content.
 */
package app.layout3

import app.builder.ContentSection
import com.talviren.presentation.viewmodels.layout.state.LayoutState

public val LayoutState.selectedIndex: Int?
    get() = when (val content = layout?.getOrNull()) {
        is ContentSection.TabbedSection -> content.tabs.indexOfFirst { it.id == selectedTabRequest?.id }
        else -> null
    }
