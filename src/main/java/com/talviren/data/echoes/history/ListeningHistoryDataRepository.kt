/*
 * Calls the remote listening-history API through MapiClient for the signed-in user. Every call
 * first reads the user's authorization header from the account manager and fails if there is none.
 * Fetching is cursor-paged: each response is mapped to history items, and its own cursor is handed
 * back for the next request. Uploads turn local DiffusionHistory entities into one payload, and
 * deletes send a single id.
 */
package com.talviren.data.echoes.history

import ag.ListeningHistoryPage
import com.talviren.account.RfAccountManager
import com.talviren.mapi.MapiClient
import com.talviren.domain.history.ListeningHistoryRepository
import et.ListeningHistorySyncTime
import javax.inject.Inject
import mc.ListeningHistoryPayloadMapper
import mc.ListeningHistoryResponseMapper
import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory
/**
 * Implementation of [eh.ListeningHistoryRepository] with real API
 * calls to MAPI.
 */
class ListeningHistoryDataRepository @Inject constructor(
    private val mapi: MapiClient,
    private val responseMapper: ListeningHistoryResponseMapper,
    private val payloadMapper: ListeningHistoryPayloadMapper,
    private val accountManager: RfAccountManager,
) : ListeningHistoryRepository {
    override suspend fun fetchListeningHistory(cursor: String, syncTime: ListeningHistorySyncTime?): ListeningHistoryPage {
        // requireNotNull throws IllegalArgumentException when the header is null, so the call
        // fails before any request is sent.
        val authorizationHeader = requireNotNull(accountManager.getUserAuthorizationHeader())
        // When a sync time is given, its value is sent as the if-modified-since argument; without
        // one, null is passed.
        val responseBody = mapi.getListeningHistory(
            authorization = authorizationHeader,
            cursor = cursor,
            ifModifiedSince = syncTime?.value(),
        )
        // The history and the cursor for the next page both come from the same response body.
        return ListeningHistoryPage(
            history = responseMapper.map(responseBody),
            nextCursor = responseBody.cursor,
        )
    }

    override suspend fun uploadListeningHistory(items: List<DiffusionHistory>) {
        val authorizationHeader = requireNotNull(accountManager.getUserAuthorizationHeader())
        // The whole item list is mapped into one payload and posted in a single request.
        mapi.postListeningHistory(
            authorization = authorizationHeader,
            payload = payloadMapper.map(items),
        )
    }

    override suspend fun deleteListeningHistoryEntry(id: String) {
        val authorizationHeader = requireNotNull(accountManager.getUserAuthorizationHeader())
        mapi.deleteListeningHistoryEntry(
            authorization = authorizationHeader,
            id = id,
        )
    }
}
