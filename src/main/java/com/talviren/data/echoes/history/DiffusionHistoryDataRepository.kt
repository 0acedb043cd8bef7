/*
 * Adapts the local diffusion-history datastore to the domain repository. Reads return entities,
 * and the injected DtoMapper turns them into DTOs, either as a flow that re-maps every emitted
 * list or as one-shot suspend lookups. Writes build the entity directly and fill in a sync time
 * from the clock when the caller gives none. Inserted entries always start as not deleted.
 */
package com.talviren.data.echoes.history

import com.talviren.domain.history.DiffusionHistoryRepository
import et.Clock
import et.ListeningHistorySyncTime
import javax.inject.Inject
import com.talviren.echoes.core.data.echoes.history.DiffusionHistoryDatastore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import com.talviren.echoes.core.data.echoes.history.entity.DiffusionHistory
/**
 * Datastore-backed implementation of [DiffusionHistoryRepository].
 */
class DiffusionHistoryDataRepository @Inject constructor(
    private val diffusionHistoryDatastore: DiffusionHistoryDatastore,
    private val diffusionHistoryDtoMapper: DiffusionHistory.DtoMapper,
    private val clock: Clock,
) : DiffusionHistoryRepository {
    /**
     * Each list the datastore flow emits is mapped as a whole, so collectors get a full new DTO
     * list on every change rather than single updates.
     */
    override fun getAllAsFlow(): Flow<List<DiffusionHistory.Dto>> =
        diffusionHistoryDatastore.getAll().map { entities ->
            entities.map { entity -> diffusionHistoryDtoMapper.map(entity) }
        }

    override suspend fun getByIds(ids: List<String>): List<DiffusionHistory.Dto> =
        diffusionHistoryDatastore.getByIds(ids).map { entity -> diffusionHistoryDtoMapper.map(entity) }

    override suspend fun deleteDiffusionHistoryEntry(id: String) {
        diffusionHistoryDatastore.delete(id)
    }

    override suspend fun clearDiffusionHistory() = diffusionHistoryDatastore.clear()

    override suspend fun insertDiffusionHistoryEntry(
        id: String,
        startTime: Long,
        endTime: Long,
        isSynced: Boolean,
        isLocal: Boolean,
        syncTime: ListeningHistorySyncTime?,
    ) {
        diffusionHistoryDatastore.insert(
            DiffusionHistory(
                id = id,
                startTime = startTime,
                endTime = endTime,
                syncTime = syncTime?.toMillis() ?: clock.now().toMillis(),
                isSynced = isSynced,
                isLocal = isLocal,
                isDeleted = false,
            ),
        )
    }

    /**
     * Yields null when the datastore has no entry for the id; the mapper runs only on an entity
     * that was found.
     */
    override suspend fun getDiffusionHistoryEntity(id: String): DiffusionHistory.Dto? =
        diffusionHistoryDatastore.getById(id)?.let { diffusionHistoryDtoMapper.map(it) }
}
