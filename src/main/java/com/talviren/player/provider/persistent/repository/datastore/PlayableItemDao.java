/*
 * Suspending access to playable_items rows: lookups of all rows, by UUID or by media id,
 * insert-or-replace for one or many, and deletes by UUID, UUID list or all.
 */
package com.talviren.player.provider.persistent.repository.datastore;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PlayableItemDao {

    /**
     * Kotlin suspend functions seen from Java: the result arrives through the Continuation, and
     * the returned Object is that result or a suspension marker.
     */
    abstract Object getAll(Continuation<? super List<PlayableItemEntity>> continuation);
    abstract Object getByUuid(final String uuid, Continuation<? super PlayableItemEntity> continuation);
    abstract Object findByMediaId(final String mediaId, Continuation<? super List<PlayableItemEntity>> continuation);
    abstract Object insertOrReplace(final PlayableItemEntity playableItem, Continuation<? super Unit> continuation);
    abstract Object insertOrReplaceAll(final List<PlayableItemEntity> playableItems, Continuation<? super Unit> continuation);
    abstract Object deleteByUuid(final String uuid, Continuation<? super Unit> continuation);
    abstract Object deleteByUuids(final List<String> uuids, Continuation<? super Unit> continuation);
    abstract Object deleteAll(Continuation<? super Unit> continuation);
}
