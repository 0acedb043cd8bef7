/*
 * Fans each analytics call out to every tracker the provider currently lists, so the reporter can
 * stand wherever a single AnalyticsTracker is expected. On track, the payload is rebuilt as a copy
 * whose kirby map carries per-type extras and two session values. That copy is then handed on with
 * consents read afresh. Flush and identify pass straight through. The use cases are queried at
 * each hit, so the values reflect the moment of tracking.
 */
package app.analytics.tracking

import app.analytics2.AnalyticsTracker
import app.analytics2.ItemSource
import app.analytics2.LayoutState
import app.analytics2.ActionPayload
import app.analytics2.ActionPayload.Action.BookmarkAction
import app.analytics2.ActionPayload.Action.DownloadAction
import app.analytics2.ActionPayload.Action.FavoriteAction
import app.analytics2.ActionPayload.Action.FollowAction
import app.analytics2.ActionPayload.Action.SimpleAction
import app.builder.ActionKind
import app.usecase.FavoriteCountProvider
import app.usecase.GetBookmarkCountUseCase
import app.usecase.GetDownloadCountUseCase
import app.usecase.GetUserIdOrEmptyUseCase
import app.usecase.GetVendorConsentUseCase
import app.usecase.IsLoggedUseCase

/**
 * Composite analytics reporter.
 *
 *  - Dispatches to every tracker supplied by the provider.
 *  - Enriches payloads with cross-cutting counts (favorites, bookmarks, downloads)
 *    and session values (compte_connecte, user_uuid) via use-case providers.
 *  - Maps ActionKind onto click event names before dispatching to trackers.
 */
class AnalyticsHitReporter(
    private val trackerProvider: ItemSource<AnalyticsTracker>,
    private val getFavoriteCountUseCase: FavoriteCountProvider,
    private val getBookmarkCountUseCase: GetBookmarkCountUseCase,
    private val getDownloadCountUseCase: GetDownloadCountUseCase,
    private val isLoggedUseCase: IsLoggedUseCase,
    private val getUserUuidUseCase: GetUserIdOrEmptyUseCase,
    private val getVendorConsentUseCase: GetVendorConsentUseCase,
) : AnalyticsTracker {

    // The incoming consents are ignored; fresh ones are read for each tracker.
    override suspend fun track(payload: ActionPayload, vendorConsents: Map<String, Boolean>) {
        // Enrichment runs inside the loop, so the count and session lookups repeat once per
        // tracker: with three trackers, one hit makes three rounds of lookups, and an empty
        // provider makes none.
        trackerProvider.items.forEach { tracker ->
            val enriched = dispatchHit(payload)
            val consents = getVendorConsentUseCase.getVendorConsents()

            // Every branch of dispatchHit returns a copy, so the payload passed in keeps its
            // original kirby map.
            tracker.track(enriched, consents)
        }
    }

    override suspend fun flush() {
        trackerProvider.items.forEach { it.flush() }
    }

    override suspend fun identify(userId: String) {
        trackerProvider.items.forEach {
            it.identify(userId)
        }
    }

    /**
     * The maps are joined with plus, and a later key wins: extras replace same-named kirby keys,
     * and compte_connecte and user_uuid overwrite both. For example, a kirby nom_clic of x with an
     * extra nom_clic of favoris_ajout yields favoris_ajout. Login state is sent as the text true
     * or false.
     */
    private suspend fun buildParams(kirby: Map<*, *>, extraEvents: Map<String, Any?> = emptyMap()) = kirby + extraEvents +
            mapOf(
                "compte_connecte" to isLoggedUseCase.isLoggedIn().toString(),
                "user_uuid" to getUserUuidUseCase.getUserIdOrEmpty(),
            )

    /**
     * The when has no else branch, so each new ActionPayload subtype has to be handled here before this
     * compiles.
     */
    private suspend fun dispatchHit(payload: ActionPayload): ActionPayload = when (payload) {
        is FavoriteAction -> {
            val extras = mapOf(
                "nombre_favoris" to getFavoriteCountUseCase.countFavorites(),
                "nom_clic" to payload.actionType.toFavoriteEventName(),
            )
            payload.copy(kirby = buildParams(payload.kirby, extras))
        }

        is BookmarkAction -> {
            val extras = mapOf(
                "nombre_bookmarks" to getBookmarkCountUseCase.getBookmarkCount(),
                "nom_clic" to payload.actionType.toBookmarkEventName(),
            )
            payload.copy(kirby = buildParams(payload.kirby, extras))
        }

        is DownloadAction -> {
            // Only the download count is turned into text here; the favorite and bookmark counts
            // keep the type their use cases return.
            val extras = mapOf(
                "nombre_telechargements" to getDownloadCountUseCase.getDownloadCount().toString(),
            )
            payload.copy(kirby = buildParams(payload.kirby, extras))
        }

        is FollowAction -> {
            // Follow actions reuse the favorite event names, so adding a follow is reported as
            // favoris_ajout.
            val extras = mapOf(
                "nom_clic" to payload.actionType.toFavoriteEventName(),
            )
            payload.copy(kirby = buildParams(payload.kirby, extras))
        }

        is SimpleAction -> payload.copy(kirby = buildParams(payload.kirby))

        is LayoutState -> payload.copy(kirby = buildParams(payload.kirby))
    }

    /**
     * Any ActionKind other than Add maps to the removal name, so Add gives bookmark_ajout and
     * every other kind gives bookmark_retrait.
     */
    private fun ActionKind.toBookmarkEventName() = if (this == ActionKind.Add) "bookmark_ajout" else "bookmark_retrait"
    private fun ActionKind.toFavoriteEventName() = if (this == ActionKind.Add) "favoris_ajout" else "favoris_retrait"
}
