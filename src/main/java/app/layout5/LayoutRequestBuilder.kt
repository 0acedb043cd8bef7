/*
 * Produces the LayoutRequest for each screen kind: remote default, search, library and EPG pages,
 * local downloads, settings, and several dialog variants. Remote requests take their Parameters
 * from buildParameters, so stored parameters and per-key filters apply to all of them.
 * setParameters and setCached return the builder for chaining and must run before the create
 * methods that read their state.
 */
package app.layout5

import app.builder.ContentSection
import fr.talviren.domain.models.Action
import fr.talviren.domain.models.LayoutRequest
import fr.talviren.domain.models.Parameters
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import app.repository.IsUserLoggedRepository
import app.repository.NotificationsRepository
import app.repository.SelectedFilterRepository

class LayoutRequestBuilder(
    private val clock: Clock,
    private val isUserLoggedRepository: IsUserLoggedRepository,
    private val filterRepository: SelectedFilterRepository,
    private val notificationsRepository : NotificationsRepository,
) {

    private var parameters: Parameters? = null

    private var isCached = false

    /**
     * The block is not called when id is null; a null id, a null block result, an exception or a
     * result that is not Parameters all leave the stored parameters unchanged.
     */
    fun setParameters(id: Any?, block: (Any?) -> Any?) = apply {
        runCatching { requireNotNull(id?.let { block(it) } as Parameters?) }
            .onSuccess {
                this@LayoutRequestBuilder.parameters = it
            }
    }

    /**
     * A null argument keeps the current value, so isCached stays false unless a Boolean was
     * passed.
     */
    fun setCached(isCached: Boolean?) = apply {
        isCached?.let { this@LayoutRequestBuilder.isCached = it }
    }

    fun createDefault(id: String): LayoutRequest.Remote.Default {
        val parameters = buildParameters(id)
        return LayoutRequest.Remote.Default(
            parameters = parameters,
            id = id,
            isAuthenticated = isCached,
        )
    }

    fun createSearch(
        id: String?,
        clear: Boolean?,
        subpage: String? = null,
    ): LayoutRequest.Remote.Search {
        // Search always uses the "search" key for parameters and filters, whatever id is passed,
        // and never forces the query.
        val params = buildParameters("search")
        // subpage becomes the query text and id only the placeholder, each empty when null; recent
        // searches show only when clear is exactly true, so null counts as false.
        return LayoutRequest.Remote.Search(
            query = subpage.orEmpty(),
            isForceQuery = false,
            queryPlaceholder = id.orEmpty(),
            showRecentSearch = clear == true,
            parameters = params,
        )
    }

    fun createDialog(
        id: String,
        title: String?,
    ): LayoutRequest.Dialog {
        // A null title falls back to a fixed default element name; the edition starts with no
        // selection and not loading.
        return LayoutRequest.Dialog(
            requestData = LayoutRequest.Dialog.RequestData.Edition(
                id = id,
                elementName = title ?: "élément",
                selection = emptyList(),
                isLoading = false,
            ),
            type = LayoutRequest.Dialog.DialogType.FULL,
        )
    }

    fun createActionDialog(
        originalAction: Action,
    ): LayoutRequest.Dialog {
        return LayoutRequest.Dialog(
            requestData = LayoutRequest.Dialog.RequestData.Promote(
                originalAction = originalAction,
            ),
            type = LayoutRequest.Dialog.DialogType.FULL,
        )
    }

    fun createFloatingDialog(
        layout: ContentSection,
    ): LayoutRequest.Dialog {
        return LayoutRequest.Dialog(
            requestData = LayoutRequest.Dialog.RequestData.Story(
                layout = layout,
            ),
            type = LayoutRequest.Dialog.DialogType.FLOATING,
        )
    }

    fun createLibrary(): LayoutRequest.Remote.Library {
        // Uses the login state from the repository rather than isCached.
        return LayoutRequest.Remote.Library(
            parameters = buildParameters("library"),
            isLogged = isUserLoggedRepository.isLoggedIn,

        )
    }

    fun createCaptionDialog(
        id: String,
        caption: String,
    ): LayoutRequest.Dialog {
        return LayoutRequest.Dialog(
            requestData = LayoutRequest.Dialog.RequestData.Image(
                imageId = id,
                caption = caption,
            ),
            type = LayoutRequest.Dialog.DialogType.FULL,
        )
    }

    fun createDownloads(index: Int): LayoutRequest.Local.Downloads {
        return LayoutRequest.Local.Downloads(downloadedCount = index)
    }

    fun createEpg(
        epgId: String,
        calendarTransformOrNull: Any?,
        dateTransformer: (Any?) -> Any?,
    ): LayoutRequest.Remote.Epg {

        val parameters = buildParameters("epg")
        // A throwing transformer, a null result or a non-LocalDate result yields null, and the
        // request then uses today's date in the system default time zone from the injected clock.
        val date = runCatching {
            requireNotNull(dateTransformer(calendarTransformOrNull)) as LocalDate
        }.getOrNull()

        return LayoutRequest.Remote.Epg(parameters, epgId, date ?: clock.todayIn(TimeZone.currentSystemDefault()))
    }

    fun createSettings(id : String = "settings"): LayoutRequest.Settings {
        return LayoutRequest.Settings(
            id = id,
            isAuthenticated = isCached,
            isNotificationGranted = notificationsRepository.getEnabledState().value,
        )
    }

    /**
     * Example: with no stored parameters, buildParameters("epg") copies Parameters.create("epg")
     * with the epg filters; with stored parameters, those are copied instead and only their
     * filters are replaced.
     */
    private fun buildParameters(id: String): Parameters {
        return (parameters ?: Parameters.create(id)).let {
            it.copy(filters = filterRepository.getFilters(id))
        }
    }
}
