package com.talviren.domain.content.usecase

import com.talviren.domain.concept.ConceptModel.ExpressionEntity
import com.talviren.domain.expression.ExpressionDownloadStatusRepository
import javax.inject.Inject

/**
 * Use case responsible for retrieving the download status of a specific expression.
 *
 * @property expressionDownloadStatusRepository Repository that manages expression download status
 */
class GetExpressionDownloadStatusUseCase @Inject constructor(
    private val expressionDownloadStatusRepository: ExpressionDownloadStatusRepository,
) {
    /**
     * Retrieves the download status for a given expression ID.
     *
     * It will use a default value if an error occurs or no status is found.
     *
     * @param id The unique identifier of the expression.
     * @return The [ExpressionEntity.DownloadStatus] of the expression.
     */
    suspend operator fun invoke(id: String): ExpressionEntity.DownloadStatus {
        // Both a thrown exception and a null result map to Default, so callers never see a failure
        // from this lookup.
        return runCatching { expressionDownloadStatusRepository.getDownloadStatus(id) }
            .getOrNull() ?: ExpressionEntity.DownloadStatus.Default
    }
}
