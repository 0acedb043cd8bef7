package com.talviren.domain.expression.usecase

import com.talviren.domain.content.usecase.GetRichExpressionsByIdsUseCase
import com.talviren.domain.history.usecase.GetLocalListeningHistoryUseCase
import dh.ListeningHistoryItem
import expression.ExpressionItem
import javax.inject.Inject

class GetStartedExpressionsUseCase @Inject constructor(
    private val getLocalListeningHistoryUseCase: GetLocalListeningHistoryUseCase,
    private val getRichExpressionsByIdsUseCase: GetRichExpressionsByIdsUseCase,
) {
    /**
     * getOrThrow turns a failed result into an exception, which invoke catches.
     */
    private suspend fun getRichExpressionsByIds(orderedKeys: List<String>): List<ExpressionItem> {
        return getRichExpressionsByIdsUseCase(orderedKeys).getOrThrow()
    }

    private suspend fun getStartedDiffusionHistoryEntities(): List<ListeningHistoryItem> {
        return getLocalListeningHistoryUseCase().getOrThrow()
    }

    /**
     * Gets started expressions that are pointed to by diffusion history.
     *
     * @param historyLimit Limits the number of diffusion history items used to determine started
     *                     expressions to the given number of items at the head of the diffusion
     *                     history list provided.
     *
     */
    suspend operator fun invoke(
        historyLimit: Int,
    ): List<ExpressionItem> = try {
        // Only the head of the history is used, but the result is reordered newest first by date.
        // A zero limit gives an empty list.
        getStartedDiffusionHistoryEntities()
            .take(historyLimit)
            .map(ListeningHistoryItem::id)
            .let { getRichExpressionsByIds(it) }
            .sortedByDescending { it.expression.broadcastDate }
    } catch (e: Throwable) {
        // Any failure, including a negative limit rejected by take, yields an empty list.
        emptyList()
    }
}
