/*
 * Fetches one page of a station's shows from the cruiser API and maps them into show entities. The
 * caller sets page size, offset, an optional ascending short-title sort and an optional year
 * filter. Unmappable shows are dropped, and API failures are rethrown as DataException naming the
 * station.
 */
package com.talviren.data.echoes.show

import com.talviren.android.cruiserapi.common.exception.CruiserException
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude
import com.talviren.android.cruiserapi.publicapi.model.request.ReqSort
import com.talviren.domain.exception.DataException
import com.talviren.util.ErrorLogger
import xe.Show as ShowEntity

private suspend fun ShowDataRepository.fetchShowsByStation(
    stationId: String,
    hasYearFlag: Boolean,
    limit: Int,
    offset: Int,
    asc: Boolean
): List<ShowEntity> {
    ErrorLogger.log("getShowsByStation with stationId $stationId and has year filter $hasYearFlag")
    try {
        // When hasYearFlag is set, nowTimestamp is the time of readLastYearDate(), otherwise null.
        // Order is null unless asc is true.
        val dto = cruiser.api()
            .getShowsByStationSuspend(
                stationId,
                limit,
                offset,
                order = if (asc) ReqSort.SHORT_TITLE_ASC else null,
                nowTimestamp = if (hasYearFlag) ShowDataRepository.readLastYearDate().time else null,
                ReqInclude.SHOW,
                ReqInclude.PRODUCER,
                ReqInclude.THEME,
                ReqInclude.STATION,
            )
        // Shows that cannot be mapped are skipped
        return buildList {
            for (it in dto) {
                mapCruiserShow(it)?.let(::add)
            }
        }
    } catch (e: CruiserException) {
        // The CruiserException becomes the cause of the DataException.
        throw DataException("Error when getting shows by stationId $stationId from cruiser.", e)
    }
}
