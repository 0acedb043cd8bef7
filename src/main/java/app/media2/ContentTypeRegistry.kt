/*
 * Keeps the current map from SaveTarget to a set of values in a state flow, so observers see each
 * replacement and getTypes reads the latest snapshot.
 */
package app.media2

import app.player.SaveTarget
import domain.ContentListRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ContentTypeRegistry : ContentListRepository {
    private val typeMap: MutableStateFlow<Map<SaveTarget, Set<Any>>> = MutableStateFlow(emptyMap())
    override fun observeTypes(): Flow<Map<SaveTarget, Set<Any>>> {
        return typeMap.asStateFlow()
    }

    override suspend fun updateTypes(map: Map<SaveTarget, Set<Any>>) {
        typeMap.emit(map)
    }

    override fun getTypes(type: SaveTarget): Set<Any> {
        // A target missing from the map yields an empty set, not null.
        return typeMap.value[type] ?: emptySet()
    }
}
