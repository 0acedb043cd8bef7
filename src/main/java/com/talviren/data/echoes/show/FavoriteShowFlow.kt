/*
 * Maps each upstream concept to its favorite flag, emitting false whenever the concept or its
 * favorite state is null.
 */
package com.talviren.data.echoes.show

import com.talviren.data.echoes.show.model.ConceptDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class FavoriteShowFlow(private val upstream: Flow<ConceptDto?>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect { concept -> collector.emit(concept?.favoriteState?.isFavorite ?: false) }
    }
}
