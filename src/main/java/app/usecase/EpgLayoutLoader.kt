/*
 * Builds the EPG layout flow by handing the request to the layout update coordinator, together
 * with a block that attaches a header to the layout.
 */
package app.usecase

import app.builder.ContentSection
import app.repository.HeaderRepository
import fr.talviren.domain.models.LayoutRequest
import kotlinx.coroutines.flow.Flow

class EpgLayoutLoader(
    private val getRemoteLayoutUseCase: LayoutUpdateCoordinator,
    private val headerRepository: HeaderRepository
) {
    fun getEpgLayout(request: LayoutRequest.Remote.Epg): Flow<Result<ContentSection>> =
        getRemoteLayoutUseCase.observeLayout(request) {
            // The header is created from the request's own `epgId` and `currentDate`, so it always
            // describes the same EPG and date that were requested.
            it.setHeaderBuilder(
                headerBuilder = headerRepository.createHeader(
                    epgId = request.epgId,
                    currentDate = request.currentDate,
                )
            )
        }
}
