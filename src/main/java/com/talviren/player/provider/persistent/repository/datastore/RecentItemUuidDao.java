/*
 * Declares the read, insert and trim operations on the store of recently played item uuids. Each
 * method takes a Continuation and returns Object, which is how a Kotlin suspend function looks
 * from Java, so Kotlin callers simply suspend until the result arrives.
 */
package com.talviren.player.provider.persistent.repository.datastore;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Recently played item uuids, newest first. Suspend functions seen from Java.
 */
public interface RecentItemUuidDao {

    Object getAll(Continuation<? super List<RecentItemUuidEntity>> continuation);

    Object count(Continuation<? super Integer> continuation);

    Object insertOrReplace(RecentItemUuidEntity recentItemUuidEntity, Continuation<? super Unit> continuation);

    /**
     * Keeps only the limit newest rows.
     */
    Object deleteOverSizeLimit(int limit, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
