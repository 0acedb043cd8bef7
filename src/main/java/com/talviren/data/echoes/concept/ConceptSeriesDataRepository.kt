/*
 * Fetches one page of a concept's series from the MapiClient and maps each response item into a
 * ListeningHistoryPage, along with the paging cursor and total.
 */
package com.talviren.data.echoes.concept

import ag.ListeningHistoryPage
import bg.ConceptSeriesRepository
import com.talviren.mapi.MapiClient
import mapper.ConceptResponseMapper
import javax.inject.Inject

class ConceptSeriesDataRepository @Inject constructor(
    private val mapi: MapiClient,
    private val conceptResponseMapper: ConceptResponseMapper,
) : ConceptSeriesRepository {

    override suspend fun getSeriesForConceptId(
        conceptId: String,
        limit: Int,
        type: String,
        sort: String,
        cursor: String?
    ): ListeningHistoryPage {
        val call = mapi.getConceptSeries(conceptId, limit, type, sort, cursor)
        // A null item list throws IllegalArgumentException instead of producing an empty page.
        val items = requireNotNull(call.items).map {
            conceptResponseMapper.map(it)
        }
        val nextCursor = call.nextCursor
        // When the response has no total, the page's own count is used, so 20 items gives a total
        // of 20.
        val total = call.total ?: items.size
        return ListeningHistoryPage(items, nextCursor, total)
    }
}
