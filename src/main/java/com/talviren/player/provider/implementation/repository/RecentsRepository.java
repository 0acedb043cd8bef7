/*
 * Tracks recently used item UUIDs; insert and deleteAll are Kotlin suspend functions, hence the
 * Continuation parameter, while both getters return directly.
 */
package com.talviren.player.provider.implementation.repository;

import java.util.List;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface RecentsRepository {

    abstract Object insert(String itemUuid, Continuation<? super Unit> continuation);
    abstract Object deleteAll(Continuation<? super Unit> continuation);
    abstract List<String> getRecentItemUuids();
    abstract String getFirstItemUuids();
}
