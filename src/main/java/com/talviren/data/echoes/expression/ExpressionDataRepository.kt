/*
 * Persists and reads expression models through the DAO, using the injected mapper to convert each
 * way: writes go through toEntity, and reads pass each row through toModel. Reads come in several
 * shapes: a single lookup, reactive Flows of whole lists, and paged favorites built with the
 * Paging library. The favorite-entities read skips the mapper, and clearing favorites is passed
 * straight to the DAO.
 */
package com.talviren.data.echoes.expression

import androidx.paging.Pager
import androidx.paging.PagingData
import com.talviren.domain.utils.CoroutineDispatcherProvider
import bj.PagingConfigHolder
import com.talviren.domain.utils.extension.mapWithContext
import com.talviren.data.echoes.expression.ExpressionDao
import com.talviren.domain.concept.ConceptModel
import gc.ExpressionEntity
import gc.ExpressionEntity.ExpressionDtoMapper
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.talviren.domain.expression.ExpressionRepository

class ExpressionDataRepository @Inject constructor(
    private val expressionDao: ExpressionDao,
    private val expressionDtoMapper: ExpressionDtoMapper,
    private val coroutineContextProvider: CoroutineDispatcherProvider,
) : ExpressionRepository {

    override suspend fun saveExpression(expression: ConceptModel.Expression) {
        expressionDao.insert(expressionDtoMapper.toEntity(expression))
    }

    override fun getAllAsFlow(): Flow<List<ConceptModel.Expression>> {
        // The outer map transforms each list the DAO flow emits, and the inner map converts every
        // row, so each emission is remapped in full.
        return expressionDao.getAll().map { expressionList ->
            expressionList.map { expressionDto ->
                expressionDtoMapper.toModel(expressionDto)
            }
        }
    }

    override suspend fun getExpressionById(id: String): ConceptModel.Expression? {
        // Yields null when the DAO finds no row, and the mapper runs only on a found row.
        return expressionDao.getById(id)?.let { expressionDtoMapper.toModel(it) }
    }

    override fun getFavoriteEntities(): Flow<List<ExpressionEntity>> {
        // Unlike the other reads, the rows are returned as entities without going through the
        // mapper.
        return expressionDao.getFavoriteEntities()
    }

    override fun getFavoritePagedExpressions(): Flow<PagingData<ConceptModel.Expression>> {
        return Pager(
            config = PagingConfigHolder.makePagingConfig(),
            pagingSourceFactory = { expressionDao.getFavoritePagedExpressions() },
        ).flow.map { pagingData ->
            pagingData.mapWithContext(coroutineContextProvider.io) { expressionDto ->
                expressionDtoMapper.toModel(expressionDto)
            }
        }
    }

    override fun getFavoriteExpressionsAsFlow(): Flow<List<ConceptModel.Expression>> {
        return expressionDao.getFavoritesAsFlow().map { expressionList ->
            expressionList.map { expressionDto ->
                expressionDtoMapper.toModel(expressionDto)
            }
        }
    }

    override suspend fun clearFavorites() {
        expressionDao.clearFavorites()
    }
}
