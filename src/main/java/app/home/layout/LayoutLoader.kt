/*
 * Loads a layout for a request and maps it, with shortcuts for a missing request and for the
 * library id when nobody is logged in. loadLayout asks the router, reports the section's
 * analytics, then maps it through a lazily created mapper. The mapper factory receives this
 * loader, a LayoutHitTracker. trackHit sends each hit to every tracker on coroutineScope without
 * suspending the caller.
 */
package app.home.layout

import app.analytics2.ActionPayload
import app.analytics2.AnalyticsTracker
import app.analytics2.ItemSource
import app.analytics2.LayoutState
import app.builder.ContentSection
import app.content2.LibraryDefaults
import app.content2.LoginPromptState
import app.layout4.LayoutHitTracker
import app.presentation.mapper.LayoutMapperFactory
import app.usecase.IsLoggedUseCase
import app.usecase.LayoutRouter
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class LayoutLoader(
    private val getLayoutUseCase: LayoutRouter,
    private val carItemMapperFactory: LayoutMapperFactory,
    private val trackerProvider: ItemSource<AnalyticsTracker>,
    private val coroutineScope: CoroutineScope,
    private val isLoggedUseCase: IsLoggedUseCase,
) : LayoutHitTracker {
    /**
     * The mapper is built on first use, not at construction.
     */
    private val mapperLazy = lazy { carItemMapperFactory.create(this) }
    private val mapper by mapperLazy

    override fun trackHit(hit: ActionPayload) {
        coroutineScope.launch {
            trackerProvider.getItems().forEach { tracker ->
                tracker.track(hit)
            }
        }
    }

    private fun trackResult(layout: ContentSection) {
        // A section without analytics sends no hit.
        val analytics = layout.analytics ?: return
        trackHit(LayoutState(analytics.kirby, analytics.batch))
    }

    // Without a request the default layout is returned; the library asks for a login when nobody is signed in.
    suspend fun fetchLayout(request: LayoutRequest?): Result<Any> {
        // A null request skips the login check and returns the default layout; otherwise the login
        // check runs before any load.
        return request
            ?.takeIf { requiresLogin(request) }
            ?.run { Result.success(LoginPromptState.getLayout()) }
            ?: run { loadLayout(request ?: return Result.success(LibraryDefaults.getDefaultLayout())) }
    }

    private suspend fun loadLayout(request: LayoutRequest): Result<Any> {
        val result = getLayoutUseCase.fetchLayout(request)
        // Only a successful fetch is tracked, and tracking comes before mapping.
        result.onSuccess { layout ->
            trackResult(layout as ContentSection)
        }
        val layoutMapper = mapper
        return result.map { layout ->
            layoutMapper.map(layout as ContentSection)
        }
    }

    private suspend fun requiresLogin(request: LayoutRequest): Boolean {
        return request.id == "library" && !isLoggedUseCase.isLoggedIn()
    }
}
