/*
 * Loads shows from the cruiser API and maps them to concepts with ShowMapper. Both fetch paths
 * request the shared show field set, with show, producer, theme and station included.
 */
package com.talviren.data.echoes.concept

import com.talviren.domain.concept.ConceptRepository
import com.talviren.android.cruiserapi.common.exception.CruiserDataException
import com.talviren.android.cruiserapi.common.exception.CruiserNetworkException
import com.talviren.android.cruiserapi.publicapi.CruiserApi
import com.talviren.android.cruiserapi.publicapi.model.request.ReqInclude
import com.talviren.data.echoes.show.ShowDataRepository
import javax.inject.Inject
import kotlinx.coroutines.withContext
import com.talviren.domain.utils.CoroutineDispatcherProvider

class ConceptDataRepository @Inject constructor(
    private val cruiserApi: CruiserApi,
    private val showMapper: ShowMapper,
    private val dispatchers: CoroutineDispatcherProvider,
) : ConceptRepository {
    /**
     * The declared exceptions are visible to Java callers. The batch request runs on the caller's
     * dispatcher, whereas fetchShow switches to the io dispatcher.
     */
    @Throws(CruiserDataException::class, CruiserNetworkException::class)
    override suspend fun fetchConcepts(ids: List<String>) = run {
        val showList = cruiserApi.getShowsByIds(
            ids,
            ShowDataRepository.QUERY_FIELDS_FOR_SHOWS,
            ReqInclude.SHOW,
            ReqInclude.PRODUCER,
            ReqInclude.THEME,
            ReqInclude.STATION,
        )

        // Results are mapped in the order the API returns them.
        showList.map(showMapper::map)
    }

    private suspend fun fetchShow(id: String) = withContext(dispatchers.io) {
        cruiserApi.getShow(
            id,
            null,
            ShowDataRepository.QUERY_FIELDS_FOR_SHOWS,
            ReqInclude.SHOW,
            ReqInclude.PRODUCER,
            ReqInclude.THEME,
            ReqInclude.STATION,
        )
    }

    /**
     * Any exception thrown by the API call propagates.
     */
    override suspend fun fetchConcept(id: String) =
        showMapper.map(fetchShow(id))
}
