/*
 * Declares the suspending operations on ordered_item_uuid rows, each taking a Continuation and
 * returning Object, which is either the result or a suspension marker. Each row ties an item uuid
 * to a playlist id, a position index and a persisted flag, and reads come back in index order.
 */
package com.talviren.player.provider.dynamicqueue.repository.datastore;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface OrderedItemUuidDao {

    Object deleteAll(Continuation<? super Unit> continuation);

    Object deleteByPlaylistIds(List<Long> playlistIds, Continuation<? super Unit> continuation);

    Object deleteByUuid(String uuid, Continuation<? super Unit> continuation);

    Object getAll(Continuation<? super List<OrderedItemUuidEntity>> continuation);

    Object getByPlaylistId(long playlistId, Continuation<? super List<OrderedItemUuidEntity>> continuation);

    Object getByUuid(String uuid, Continuation<? super OrderedItemUuidEntity> continuation);

    Object getOrderedUuids(List<Long> playlistIds, Continuation<? super List<String>> continuation);

    /**
     * Shifts every stored position at or after index up by one.
     */
    Object incrementIndexFrom(int index, Continuation<? super Unit> continuation);

    Object insertOrReplace(OrderedItemUuidEntity orderedItemUuidEntity, Continuation<? super Unit> continuation);

    Object insertOrReplaceAll(List<OrderedItemUuidEntity> list, Continuation<? super Unit> continuation);
}
