/*
 * Loads a highlight from the Cruiser public API, keeps only the elements whose actuality is a Show
 * and sorts them by position. It then builds each distinct station once and hands the highlight,
 * elements and stations to ShowsHighlightMapper to produce WidgetItems. An API failure becomes a
 * DataException in fetchHighlight and then a DomainException at the repository boundary. A station
 * that fails to build is logged and left out, and the call still succeeds.
 */
package com.talviren.data.echoes.highlight

import image.ImageUrlProvider
import com.talviren.android.cruiserapi.common.exception.CruiserException
import com.talviren.android.cruiserapi.publicapi.model.Highlight
import com.talviren.android.cruiserapi.publicapi.model.HighlightElement
import com.talviren.android.cruiserapi.publicapi.model.Show
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude
import com.talviren.android.cruiserapi.publicapi.model.result.CruiserShow
import com.talviren.data.echoes.station.StationProvider
import com.talviren.domain.exception.DataException
import com.talviren.domain.exception.DomainException
import com.talviren.util.ErrorLogger
import highlightrepository.HighlightRepository
import com.talviren.data.access.webservice.CruiserClient
import com.talviren.domain.station.Station
import highlightmapper.HighlightMappers.Shows.ShowsHighlightMapper
import javax.inject.Inject

class HighlightDataRepository @Inject constructor(
    private val cruiser: CruiserClient,
    private val imageUrlProvider: ImageUrlProvider,
    private val stationProvider: StationProvider,
    private val showsHighlightMapper: ShowsHighlightMapper,
) : HighlightRepository {

    override suspend fun getHighlightShows(highlightId: String, shouldFilter: Boolean):
            List<WidgetItem> {
        try {
            val highlight = fetchHighlight(highlightId)

            // A null element list becomes an empty list. sortedWith is stable, so elements with
            // equal positions keep the order the API returned them in.
            val elements = highlight.highlightElements?.asSequence()
                ?.filter { it.actuality is Show }
                ?.sortedWith(HighlightElementPositionComparator())
                ?.toList().orEmpty()

            // Stations are taken only from the filtered elements, so stations of non-show elements
            // are never built.
            val stations = buildStationEntityList(elements)

            return showsHighlightMapper.map(
                imageUrlProvider,
                highlight,
                elements,
                stations,
                shouldFilter,
            )
        } catch (err: DataException) {
            // Only DataException is wrapped here; any other exception propagates unchanged.
            throw DomainException(
                "Error when trying to get highlight shows " +
                        "with id $highlightId ", err,
            )
        }
    }

    /**
     * Only an actuality that is a CruiserShow exposes a station. Other elements, and shows whose
     * station id is null, add nothing. distinct collapses repeats, so the ids [a, b, a] lead to
     * just two lookups, a and b.
     */
    private suspend fun buildStationEntityList(list: List<HighlightElement>): List<Station> =
        list.mapNotNull { it.actuality as? CruiserShow }
            .mapNotNull { it.station?.id }
            .distinct()
            .mapNotNull {
                try {
                    stationProvider.buildStationEntity(it)
                } catch (err: DataException) {
                    ErrorLogger.log("Cannot map station : ${err.message}")
                    // A failed build and a null from the provider both drop that station, so the
                    // result can be shorter than the number of distinct ids.
                    null
                }
            }

    /**
     * Asks for the elements together with their shows, stations, diffusions, producers and
     * manifestations in one request. A CruiserException is logged and rethrown as a DataException.
     */
    @Throws(DataException::class)
    fun fetchHighlight(highlightId: String): Highlight =
        try {
            cruiser.publicApi().getHighlight(
                highlightId,
                ReqInclude.HIGHLIGHT_ELEMENT,

                ReqInclude.HIGHLIGHT_ELEMENT_HIGHLIGHT,
                ReqInclude.HIGHLIGHT_ELEMENT_DIFFUSION,
                ReqInclude.HIGHLIGHT_ELEMENT_SHOW,
                ReqInclude.HIGHLIGHT_ELEMENT_STATION,
                ReqInclude.HIGHLIGHT_ELEMENT_DIFFUSION_SHOW,
                ReqInclude.HIGHLIGHT_ELEMENT_DIFFUSION_SHOW_PRODUCER,
                ReqInclude.HIGHLIGHT_ELEMENT_DIFFUSION_MANIFESTATION,
                ReqInclude.HIGHLIGHT_ELEMENT_DIFFUSION_PRODUCER,
                ReqInclude.HIGHLIGHT_ELEMENT_DIFFUSION_STATION,
            )
        } catch (err: CruiserException) {
            ErrorLogger.log("Error when getting highlight with uuid: $highlightId from cruiser.", err)
            throw DataException(err)
        }

    /**
     * Orders elements by ascending position through compareValues.
     */
    private class HighlightElementPositionComparator : Comparator<HighlightElement> {
        override fun compare(first: HighlightElement, second: HighlightElement): Int =
            compareValues(first.position, second.position)
    }
}
