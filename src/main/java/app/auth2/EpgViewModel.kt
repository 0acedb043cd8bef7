/*
 * Exposes an EPG screen's UI state and navigation events by delegating to a layout presenter built
 * by AppGraph. The presenter gets a stream of requests that differ only in date. Dates come from
 * selectDate calls and from the broadcaster for this EPG id. The stream starts with the argument's
 * date, drops consecutive repeats, and maps each date to a copy of the request.
 */
package app.auth2

import app.layout2.LayoutPresenter2
import app.dates.LocalDateFlow
import app.config4.LayoutSource
import app.injection.AppGraph
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

class EpgViewModel(
    private val coroutineScope: CoroutineScope,
    datePickerSelectionBroadcaster: LocalDateFlow,
    presentationFactory: AppGraph,
    navigationArgs: LayoutSource,
) : EpgEventHandler, LayoutPresenter2 {

    /**
     * Although lazy, this is read while requestFlow is built during construction, so a
     * layoutRequest that is not an Epg fails the cast right away.
     */
    private val epgRequest: LayoutRequest.Remote.Epg by lazy {
        navigationArgs.epgFromArgs()
    }

    private val dateSelections =
        MutableSharedFlow<LocalDate>()

    private val requestFlow = merge(
        dateSelections,
        datePickerSelectionBroadcaster.observeDates(epgRequest.epgId)
    )
        .onStart { emit(epgRequest.currentDate) }
        .distinctUntilChanged()
        .map { epgRequest.copy(currentDate = it) }

    private val presenter = presentationFactory.createLayoutViewModel(
        scope = coroutineScope,
        currentRequest = { epgRequest },
        variableInput = { requestFlow },
        handler = this,
    )

    override val state = presenter.uiState
    override val events = presenter.navigation

    private fun LayoutSource.epgFromArgs() =
        layoutRequest as LayoutRequest.Remote.Epg

    /**
     * Emitting runs in a launched coroutine, so the caller never suspends while the shared flow
     * hands the date to its collectors.
     */
    override fun selectDate(date: LocalDate) {
        coroutineScope.launch {
            dateSelections.emit(date)
        }
    }
}
