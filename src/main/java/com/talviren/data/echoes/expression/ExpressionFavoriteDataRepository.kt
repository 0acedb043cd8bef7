/*
 * Reports which expressions are favorites from ExpressionDao, either for one expression or as a
 * stream of updates. The stream reduces each favorite list to bare ids before handing it to
 * foldListUpdates. An id that appears becomes isFavorite true, and one that disappears becomes
 * false. Since an item is only its id, it cannot change while staying in the list, so the changed
 * transform throws.
 */
package com.talviren.data.echoes.expression

import com.talviren.data.utils.foldListUpdates
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.domain.expression.ExpressionUpdate
import com.talviren.domain.expression.ExpressionFavoriteRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ExpressionFavoriteDataRepository @Inject constructor(
    private val expressionDao: ExpressionDao,
    private val dispatchers: CoroutineDispatcherProvider,
) : ExpressionFavoriteRepository {

    override fun getFavoriteExpressionUpdates(): Flow<ExpressionUpdate.Favorite> {
        return expressionDao.getFavoriteExpressions()
            .map { favoriteList -> favoriteList.map { it.id } }
            .foldListUpdates(
                getItemId = { it },
                onAddedTransform = { ExpressionUpdate.Favorite(id = it, isFavorite = true) },
                onRemovedTransform = { ExpressionUpdate.Favorite(id = it, isFavorite = false) },
                onChangedTransform = { throw IllegalArgumentException("id is in list or not it can't change") }
            )
    }

    override suspend fun isExpressionFavorite(id: String): Boolean =
        withContext(dispatchers.io) {
            // A missing expression, a missing favoriteState or a null isFavorite all give false.
            expressionDao.getExpression(id)?.favoriteState?.isFavorite ?: false
        }
}
