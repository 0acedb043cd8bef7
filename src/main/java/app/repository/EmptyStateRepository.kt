/*
 * Three EmptyState factories. The fetch-error and no-network states receive the original request
 * and a nullable tab id, and the no-network state also takes connectivity and download flags.
 * promoteState needs nothing.
 */
package app.repository

import app.builder.EmptyState
import fr.talviren.domain.models.LayoutRequest

/**
 * Empty states shown instead of a layout (app.library.LibraryEmptyStates implements it).
 */
interface EmptyStateRepository {
    fun fetchErrorState(originalLayoutRequest: LayoutRequest, layoutIdTab: String?): EmptyState

    fun promoteState(): EmptyState

    fun noNetworkState(
        isNetworkConnected: Boolean,
        hasDownloads: Boolean,
        originalLayoutRequest: LayoutRequest,
        layoutIdTab: String?,
    ): EmptyState
}
