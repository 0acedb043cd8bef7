package com.talviren.domain.expression.usecase

import com.talviren.domain.content.usecase.ConsolidateExpressionUseCase
import javax.inject.Inject
import com.talviren.domain.expression.AodDiffusionResponse
import com.talviren.domain.expression.ExpressionDetailsRepository

/**
 * Use-case for retrieving detailed information about a specific expression.
 *
 * This use case fetches the details of an expression by its ID and applies
 * post-processing logic via [ConsolidateExpressionUseCase].
 *
 * @property expressionDetailsRepository The repository used to fetch the expression details.
 * @property consolidateExpressionUseCase Utility to consolidate the expression data.
 */
class GetExpressionDetailsUseCase @Inject constructor(
    private val expressionDetailsRepository: ExpressionDetailsRepository,
    private val consolidateExpressionUseCase: ConsolidateExpressionUseCase,
) {
    /**
     * Returns the details of the requested expression, or a [Result] wrapping an error
     * if the fetch or consolidation fails.
     *
     * The details are first fetched using [expressionDetailsRepository]. If successful, the
     * expression is passed to [consolidateExpressionUseCase] to obtain the consolidated
     * expression. If either step throws an exception, a failure [Result] is returned.
     *
     * @param id The unique identifier of the expression to fetch details for.
     * @return A Result containing the consolidated [AodDiffusionResponse] if successful, or a
     *         Result wrapping the error if not.
     */
    suspend operator fun invoke(id: String): Result<AodDiffusionResponse> =
        runCatching {
            // Any exception from the fetch ends the call and becomes a failure Result.
            val data = expressionDetailsRepository.getExpressionDetails(id)
            // Only the nested expression goes through consolidation; the rest of the response is
            // left as fetched.
            val expression = consolidateExpressionUseCase(data.expression)
            // The copy keeps every other field of the fetched response and replaces just the
            // expression.
            data.copy(expression = expression)
        }
}
