/*
 * Applies a state update to layout requests and highlight requests, and each function returns a
 * copy of the same type. updateLayoutRequest dispatches on the request kind. Remote default,
 * search and epg requests pass their parameters through applyUpdate. Library requests also take a
 * login state, settings react to notification and connection updates, downloads pick up a count,
 * and story dialogs update their layout. updateUpdatableParameters marks a highlight request for
 * loading again only when its parameters really changed.
 */
package app.update

import app.builder.HighlightDynamicOrStatic
import app.builder.HighlightRequest
import app.builder.PermissionState
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Parameters
import fr.talviren.domain.models.StateUpdate
import kotlinx.datetime.Clock

/**
 * Only a DownloadsCount key carries a count to copy, and any other key returns the same downloads
 * request.
 */
private fun updateDownloadsParameters(
    downloads: LayoutRequest.Local.Downloads,
    cacheKey: Parameters.CacheKey,
): LayoutRequest.Local.Downloads =
    if (cacheKey !is Parameters.CacheKey.DownloadsCount) {
        downloads
    } else {
        downloads.copy(downloadedCount = cacheKey.count)
    }

private fun updateDownloads(
    update: StateUpdate,
    downloads: LayoutRequest.Local.Downloads,
): LayoutRequest.Local.Downloads =
    if (update is StateUpdate.ParameterDynamicValue) {
        updateDownloadsParameters(downloads, update.value)
    } else {
        downloads
    }

/**
 * Static highlights have no request and are returned as they are. Dynamic ones get a copy whose
 * request has passed through applyUpdate.
 */
fun updateUpdatable(updatable: HighlightDynamicOrStatic, update: StateUpdate): HighlightDynamicOrStatic =
    when (val highlight = updatable) {
        is HighlightDynamicOrStatic.Dynamic ->
            highlight.copy(
                highlightRequest = applyUpdate(update, highlight.highlightRequest)
            )
        is HighlightDynamicOrStatic.Static -> highlight
    }

fun updateUpdatableParameters(update: StateUpdate, updatable: HighlightRequest): HighlightRequest {
    val parameters = applyUpdate(update, updatable.parameters)
    // Changed parameters invalidate the highlight so it gets loaded again
    return when {
        // The check uses data equality, so an update that yields equal parameters returns the
        // original instance and the request is not invalidated.
        updatable.parameters == parameters ->
            updatable
        // A remote request gets the new parameters and a validUntil set to the current instant
        // from Clock.System.
        updatable is HighlightRequest.Remote ->
            updatable.copy(
                parameters = parameters, validUntil = Clock.System.now()
            )
        // A local request has a boolean flag instead, which is set to false together with the new
        // parameters.
        updatable is HighlightRequest.Local ->
            updatable.copy(
                parameters = parameters, isValid = false
            )
        else -> throw NoWhenBranchMatchedException()
    }
}

private fun resolveLoggedIn(update: StateUpdate, library: LayoutRequest.Remote.Library): Boolean {
    // A UserConnection update supplies the login state. For any other update the safe cast gives
    // null, so the library keeps its current isLogged.
    val userUpdate = (update as? StateUpdate.UserConnection)
    return userUpdate?.isLogged ?: library.isLogged
}

/**
 * The cast to T holds because every branch returns the class it received, either as a copy or as
 * the request itself. Among dialog data, only Story carries a layout to update, and image, promote
 * and edition data are kept unchanged.
 */
@Suppress("UNCHECKED_CAST")
fun <T : LayoutRequest> updateLayoutRequest(update: StateUpdate, layoutRequest: T): T =
    when (val request: LayoutRequest = layoutRequest) {
        is LayoutRequest.Remote.Default ->
            request.copy(parameters = applyUpdate(update, request.parameters))
        is LayoutRequest.Remote.Search ->
            request.copy(parameters = applyUpdate(update, request.parameters))
        is LayoutRequest.Remote.Library ->
            updateLibrary(update, request)
        is LayoutRequest.Remote.Epg ->
            request.copy(parameters = applyUpdate(update, request.parameters))
        is LayoutRequest.Settings ->
            updateSettings(update, request)
        is LayoutRequest.Local.OnBoarding ->
            request
        is LayoutRequest.Local.Downloads ->
            updateDownloads(update, request)
        is LayoutRequest.Dialog ->
            request.copy(
                requestData = when (val requestData = request.requestData) {
                    is LayoutRequest.Dialog.RequestData.Story ->
                        requestData.copy(layout = applyUpdate(update, requestData.layout))
                    is LayoutRequest.Dialog.RequestData.Image ->
                        requestData
                    is LayoutRequest.Dialog.RequestData.Promote ->
                        requestData
                    is LayoutRequest.Dialog.RequestData.Edition ->
                        requestData
                }
            )
        is LayoutRequest.Local.OfflineLibrary ->
            request
    } as T

private fun updateLibrary(update: StateUpdate, library: LayoutRequest.Remote.Library): LayoutRequest {
    // Example: a UserConnection update with isLogged false turns a logged-in library into a
    // logged-out one in the same copy that updates its parameters.
    val isLogged = resolveLoggedIn(update, library)
    return library.copy(
        parameters = applyUpdate(update, library.parameters),
        isLogged = isLogged
    )
}

private fun updateSettings(update: StateUpdate, settings: LayoutRequest.Settings): LayoutRequest.Settings {
    // isNotificationGranted is true only for a Granted permission state, so any other state counts
    // as not granted. Updates other than notification and connection leave the settings unchanged.
    return when (update) {
        is StateUpdate.Notification ->
            settings.copy(isNotificationGranted = update.state == PermissionState.Granted)
        is StateUpdate.UserConnection ->
            settings.copy(isAuthenticated = update.isLogged)
        else -> settings
    }
}
