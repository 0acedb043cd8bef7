/*
 * Room-backed DAO for the recent_item_uuid table. The constructor prepares one insertion adapter
 * and two reusable delete statements against the given database. Every method wraps its SQL in a
 * Callable and hands it to CoroutinesRoom.execute with the caller's continuation, so Kotlin
 * callers suspend until Room has run it. Reads pass false and a cancellation signal; writes pass
 * true and open their own transaction around a single statement. Pooled queries and shared
 * statements are released in finally blocks, so a failing query still returns them.
 */
package com.talviren.player.provider.persistent.repository.datastore;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of RecentItemUuidDao over the recent_item_uuid table.
 */
public final class RecentItemUuidDao_Impl implements RecentItemUuidDao {
    /**
     * The database every query and transaction goes through; the adapter and both shared
     * statements below are created against this same instance.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<RecentItemUuidEntity> __insertionAdapterOfRecentItemUuidEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteOverSizeLimit;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public RecentItemUuidDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfRecentItemUuidEntity = new EntityInsertionAdapter<RecentItemUuidEntity>(__db) {
            @Override
            public String createQuery() {
                // On a conflict with a uniqueness constraint, SQLite deletes the conflicting row
                // and inserts this one rather than failing.
                return "INSERT OR REPLACE INTO `recent_item_uuid` (`uuid`,`update_time_ms`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, RecentItemUuidEntity entity) {
                statement.bindString(1, entity.getUuid());
                statement.bindLong(2, entity.getUpdateTimeMs());
            }
        };
        __preparedStmtOfDeleteOverSizeLimit = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The subquery keeps the limit newest uuids and every other row is deleted. With
                // 25 rows and limit 20, the 5 oldest go. Limit 0 deletes every row, and a negative
                // limit means no limit to SQLite, so nothing is deleted. Rows tied on
                // update_time_ms at the cut have no defined order, so SQLite decides which of them
                // stays.
                return "DELETE FROM recent_item_uuid WHERE uuid NOT IN (SELECT uuid FROM recent_item_uuid ORDER BY update_time_ms DESC LIMIT ?)";
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM recent_item_uuid";
            }
        };
    }

    @Override
    public Object getAll(Continuation<? super List<RecentItemUuidEntity>> continuation) {
        // Taken from Room's query pool on the calling thread and given back in the callable's
        // finally block, after the cursor is closed.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM recent_item_uuid ORDER BY update_time_ms DESC", 0);
        // false opens no transaction for this read; the cancellation signal lets a cancelled
        // coroutine abort the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<RecentItemUuidEntity>>() {
            @Override
            public List<RecentItemUuidEntity> call() throws Exception {
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    int uuidIndex = CursorUtil.getColumnIndexOrThrow(query, "uuid");
                    int timeIndex = CursorUtil.getColumnIndexOrThrow(query, "update_time_ms");
                    // Pre-sized from the cursor's row count; rows arrive newest first because of
                    // the ORDER BY.
                    List<RecentItemUuidEntity> result = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        result.add(new RecentItemUuidEntity(query.getString(uuidIndex), query.getLong(timeIndex)));
                    }
                    return result;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object count(Continuation<? super Integer> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM recent_item_uuid", 0);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                Cursor query = DBUtil.query(__db, acquire, false, null);
                try {
                    // An empty cursor yields 0 instead of reading from a missing row.
                    return query.moveToFirst() ? query.getInt(0) : 0;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrReplace(final RecentItemUuidEntity recentItemUuidEntity, Continuation<? super Unit> continuation) {
        // true selects Room's transaction executor; the explicit begin and end below still wrap
        // the single insert.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfRecentItemUuidEntity.insert(recentItemUuidEntity);
                    // Without setTransactionSuccessful, endTransaction rolls back, so an insert
                    // that throws leaves the table unchanged.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteOverSizeLimit(final int limit, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is compiled once and reused. It is bound before the
                // transaction opens and must be released in finally so the next call can acquire
                // it.
                SupportSQLiteStatement acquire = __preparedStmtOfDeleteOverSizeLimit.acquire();
                acquire.bindLong(1, limit);
                __db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteOverSizeLimit.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same acquire, execute, commit and release order as deleteOverSizeLimit, with
                // nothing to bind; every row is removed.
                SupportSQLiteStatement acquire = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed, because the entity maps only to a string column and a long
     * column.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
