/*
 * Saved-list ids keyed by target, offered three ways: as an observed flow, as a whole-map update,
 * and as a synchronous read for one target.
 */
package domain

import app.player.SaveTarget
import kotlinx.coroutines.flow.Flow

/**
 * The ids in each of the user's saved lists, as the player knows them.
 */
interface ContentListRepository {
    fun observeTypes(): Flow<Map<SaveTarget, Set<Any>>>
    suspend fun updateTypes(map: Map<SaveTarget, Set<Any>>)
    fun getTypes(type: SaveTarget): Set<Any>
}
