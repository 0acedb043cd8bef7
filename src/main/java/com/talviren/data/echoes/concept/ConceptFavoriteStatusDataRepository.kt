/*
 * Reads a concept's favorite flag and streams favorite changes, both from the ShowDao. The
 * one-shot check runs on the IO dispatcher. The update stream folds each new list of favorite ids
 * into per-id add or remove events.
 */
package com.talviren.data.echoes.concept

import com.talviren.data.utils.foldListUpdates
import com.talviren.domain.utils.extension.orFalse
import com.talviren.domain.concept.ConceptFavoriteUpdate
import com.talviren.domain.concept.ConceptFavoriteStatusRepository
import javax.inject.Inject
import com.talviren.domain.utils.CoroutineDispatcherProvider
import com.talviren.data.echoes.show.ShowDao
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

class ConceptFavoriteStatusDataRepository @Inject constructor(
    private val showDao: ShowDao,
    private val coroutineDispatcherProvider: CoroutineDispatcherProvider
) : ConceptFavoriteStatusRepository {

    override suspend fun isConceptFavorite(id: String): Boolean = withContext(
        coroutineDispatcherProvider.io
    ) {
        // A missing row or a null favorite state reads as false rather than failing.
        showDao.getById(id)?.favoriteState?.isFavorite.orFalse()
    }

    /**
     * Each item is its own id, so an entry can only be added or removed; the changed callback
     * throws if it is ever called.
     */
    override fun getConceptFavoriteUpdates(): Flow<ConceptFavoriteUpdate> =
        showDao.getConceptIds(isFavorite = true).foldListUpdates(
            getItemId = { it },
            onRemovedTransform = { ConceptFavoriteUpdate.Change(it, isFavorite = false) },
            onAddedTransform = { ConceptFavoriteUpdate.Change(it, isFavorite = true) },
            onChangedTransform = {
                throw IllegalArgumentException("id is there or not it can can't change")
            }
        )
}
