/*
 * Provides the LayoutState transitions that LayoutReducer delegates to. They derive the tab
 * selection and tab cache from fetched results, which arrive as untyped Results and are cast
 * through asContentSection. Tabs exist only when a successful section is a TabbedSection, and the
 * private helpers return null or an empty list otherwise.
 */
package com.talviren.presentation.viewmodels.layout.state

import app.builder.ContentSection
import fr.talviren.domain.models.LayoutRequest

internal fun LayoutState.applyError(event: LayoutEvent.Error): LayoutState {
    // A screen error replaces the layout outright. A tab error is cached under event.tabKey and
    // marked valid, unlike the failure guards in the fetch handlers.
    return when (event) {
        is LayoutEvent.Error.Screen -> copy(layout = event.layout.asContentSection())
        is LayoutEvent.Error.Tab -> copy(
            tabLayouts = tabLayouts + (event.tabKey to event.layout.asContentSection().withValidity(true)),
        )
    }
}

internal fun LayoutState.selectedRequestFor(event: LayoutEvent.LayoutFetched): LayoutRequest? {
    // When a tab is already selected, its id is looked up among the new tabs. The result is null
    // if the result is not tabbed or the tab no longer exists.
    return if (selectedTabRequest?.id != null) {
        event.result.asContentSection().layoutRequestsOf()?.find { it.id == selectedTabRequest.id }
    } else {
        // Return request for default tab
        event.result.asContentSection().selectedRequestFromResult()
    }
}

/**
 * Marks previous cached tabs as not valid if they are associated with layout requests that are not anymore.
 */
internal fun LayoutState.mergedTabLayouts(
    event: LayoutEvent.LayoutFetched,
): Map<String, Result<LayoutState.LayoutWithValidity>> {
    // A missing, failed or untabbed layout yields an empty list, so no cached tab is invalidated.
    val previousTabs = layout?.layoutRequestsOf().orEmpty()
    val newTabs = event.result.asContentSection().layoutRequestsOf().orEmpty()
    // Example: previous tabs A, B, C and new tabs A, C give [B]. The comparison uses LayoutRequest
    // equality, but the matching uses ids.
    val removedTabIds = (previousTabs - newTabs.toSet()).map { it.id }

    return tabLayouts.mapValues { (key, value) ->
        if (key in removedTabIds) {
            // Only a success is changed, because Result.map leaves a failure untouched.
            value.map { it.copy(isValid = false) }
        } else {
            value
        }
    }
}

private fun Result<ContentSection>.withValidity(
    isValid: Boolean,
) = map {
    LayoutState.LayoutWithValidity(
        isValid = isValid,
        layout = it,
    )
}

internal fun LayoutState.applyTabFetched(
    event: LayoutEvent.TabFetched,
): LayoutState {
    val tabRequestId = event.layoutRequest.id
    // A failure does not overwrite an entry already cached for this tab id.
    return if (tabLayouts[tabRequestId] != null && event.result.isFailure) {
        this
    } else {
        copy(tabLayouts = tabLayouts + (tabRequestId to event.result.asContentSection().withValidity(true)))
    }
}

private fun Result<ContentSection>.layoutRequestsOf(): List<LayoutRequest>? {
    // The result is null for a failure or for a section that is not tabbed.
    return (getOrNull() as? ContentSection.TabbedSection)?.tabs
}

private fun Result<ContentSection>.selectedRequestFromResult(): LayoutRequest? {
    // A non-tabbed section or a defaultIndex out of range becomes a failure inside mapCatching, so
    // the result is null.
    return mapCatching { requireNotNull(it as? ContentSection.TabbedSection) }
        .mapCatching { it.tabs[it.defaultIndex] }
        .getOrNull()
}

/**
 * Events carry the layout flows' results untyped; a value that is not a section becomes a failure.
 */
internal fun Result<Any?>.asContentSection(): Result<ContentSection> = mapCatching { it as ContentSection }
