/*
 * Backs the ordered-item store with SQLite through Room. Each method hands a Callable to
 * CoroutinesRoom.execute, so the caller suspends while the work runs. Writes pass true so Room
 * runs them in a transaction, and they also open an explicit begin, setTransactionSuccessful,
 * endTransaction block, so a failure before the commit mark rolls the change back. Fixed
 * statements are built once in the constructor and shared; each call acquires one, binds it and
 * releases it in finally. Reads map each row to an OrderedItemUuidEntity and turn the stored 1/0
 * persisted value back into a boolean.
 */
package com.talviren.player.provider.dynamicqueue.repository.datastore;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public final class OrderedItemUuidDao_Impl implements OrderedItemUuidDao {
    /**
     * Database that every statement and query in this class runs against.
     */
    private final RoomDatabase __db;
    /**
     * Writes one entity per row with INSERT OR REPLACE. A row that clashes on a unique key is
     * removed, and the new values take its place.
     */
    private final EntityInsertionAdapter<OrderedItemUuidEntity> __insertionAdapterOfOrderedItemUuidEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;
    private final SharedSQLiteStatement __preparedStmtOfIncrementIndexFrom;

    public OrderedItemUuidDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfOrderedItemUuidEntity = new EntityInsertionAdapter<OrderedItemUuidEntity>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `ordered_item_uuid` (`uuid`,`playlist_id`,`index`,`persisted`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, OrderedItemUuidEntity orderedItemUuidEntity) {
                // A null uuid is bound as SQL NULL instead of being passed to bindString.
                if (orderedItemUuidEntity.getUuid() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, orderedItemUuidEntity.getUuid());
                }
                supportSQLiteStatement.bindLong(2, orderedItemUuidEntity.getPlaylistId());
                supportSQLiteStatement.bindLong(3, (long) orderedItemUuidEntity.getIndex());
                // The boolean is stored as 1 or 0, and the readers below treat any non-zero value
                // as true.
                supportSQLiteStatement.bindLong(4, orderedItemUuidEntity.getPersisted() ? 1 : 0);
            }
        };
        __preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ordered_item_uuid WHERE uuid = ?";
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM ordered_item_uuid";
            }
        };
        __preparedStmtOfIncrementIndexFrom = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Opens a slot at a position. With rows at index 0, 1 and 2, binding 1 moves them
                // to 0, 2 and 3, which frees index 1. There is no playlist filter, so rows of
                // every playlist shift.
                return "UPDATE ordered_item_uuid SET `index` = `index` + 1 WHERE `index` >= ?";
            }
        };
    }

    @Override
    public Object insertOrReplace(final OrderedItemUuidEntity orderedItemUuidEntity, Continuation<? super Unit> continuation) {
        // true asks Room to run the callable in a transaction. The call resolves to Unit once the
        // row is written.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OrderedItemUuidDao_Impl.this.__db.beginTransaction();
                try {
                    OrderedItemUuidDao_Impl.this.__insertionAdapterOfOrderedItemUuidEntity.insert(orderedItemUuidEntity);
                    // Marks the transaction for commit. If insert throws first, endTransaction in
                    // finally rolls the row back.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderedItemUuidDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertOrReplaceAll(final List<OrderedItemUuidEntity> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                OrderedItemUuidDao_Impl.this.__db.beginTransaction();
                try {
                    // The whole list is written in one transaction, so either every entity is
                    // stored or, on a failure, none are.
                    OrderedItemUuidDao_Impl.this.__insertionAdapterOfOrderedItemUuidEntity.insert(list);
                    OrderedItemUuidDao_Impl.this.__db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderedItemUuidDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByUuid(final String uuid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Borrows the shared compiled statement. It must be released in finally so that
                // later calls can reuse it.
                SupportSQLiteStatement acquire = OrderedItemUuidDao_Impl.this.__preparedStmtOfDeleteByUuid.acquire();
                String value = uuid;
                if (value == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, value);
                }
                OrderedItemUuidDao_Impl.this.__db.beginTransaction();
                try {
                    // Deleting a uuid that has no row changes nothing and is not treated as an
                    // error.
                    acquire.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderedItemUuidDao_Impl.this.__db.endTransaction();
                    OrderedItemUuidDao_Impl.this.__preparedStmtOfDeleteByUuid.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OrderedItemUuidDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                OrderedItemUuidDao_Impl.this.__db.beginTransaction();
                try {
                    // Removes every row of the table, across all playlists.
                    acquire.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderedItemUuidDao_Impl.this.__db.endTransaction();
                    OrderedItemUuidDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByPlaylistIds(final List<Long> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The IN list length depends on the input, so the statement is built and compiled
                // on each call instead of being shared. For example, ids [4, 7] give IN (?,?),
                // with 4 bound at slot 1 and 7 at slot 2.
                StringBuilder newStringBuilder = StringUtil.newStringBuilder();
                newStringBuilder.append("DELETE FROM ordered_item_uuid WHERE playlist_id IN (");
                StringUtil.appendPlaceholders(newStringBuilder, list.size());
                newStringBuilder.append(")");
                SupportSQLiteStatement compileStatement = OrderedItemUuidDao_Impl.this.__db.compileStatement(newStringBuilder.toString());
                // Statement parameters are 1-based, so binding starts at 1.
                int i = 1;
                for (Long next : list) {
                    // A null id is bound as SQL NULL, which an IN test never treats as equal to a
                    // stored value.
                    if (next == null) {
                        compileStatement.bindNull(i);
                    } else {
                        compileStatement.bindLong(i, next.longValue());
                    }
                    i++;
                }
                OrderedItemUuidDao_Impl.this.__db.beginTransaction();
                try {
                    compileStatement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderedItemUuidDao_Impl.this.__db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object incrementIndexFrom(final int index, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OrderedItemUuidDao_Impl.this.__preparedStmtOfIncrementIndexFrom.acquire();
                // The int position is widened to long because statements bind integers as long.
                acquire.bindLong(1, (long) index);
                OrderedItemUuidDao_Impl.this.__db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OrderedItemUuidDao_Impl.this.__db.endTransaction();
                    OrderedItemUuidDao_Impl.this.__preparedStmtOfIncrementIndexFrom.release(acquire);
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<OrderedItemUuidEntity>> continuation) {
        // The query comes from Room's pool and is bound before execute. The callable releases it
        // in finally once the cursor has been read.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ordered_item_uuid ORDER BY `index` ASC", 0);
        // false runs the read outside a transaction. The cancellation signal lets a cancelled
        // coroutine stop the running query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<OrderedItemUuidEntity>>() {
            @Override
            public List<OrderedItemUuidEntity> call() throws Exception {
                Cursor query = DBUtil.query(OrderedItemUuidDao_Impl.this.__db, acquire, false, null);
                try {
                    // Columns are looked up by name, so the mapping below does not depend on the
                    // column order of SELECT *.
                    int columnIndex = CursorUtil.getColumnIndex(query, "uuid");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "playlist_id");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "index");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "persisted");
                    // The list is sized to the row count. Rows come back in ascending index order
                    // across all playlists, and the list is empty when the table is.
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // uuid may come back null, and persisted is true for any non-zero stored
                        // value.
                        arrayList.add(new OrderedItemUuidEntity(query.isNull(columnIndex) ? null : query.getString(columnIndex), query.getLong(columnIndex2), query.getInt(columnIndex3), query.getInt(columnIndex4) != 0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByPlaylistId(long playlistId, Continuation<? super List<OrderedItemUuidEntity>> continuation) {
        // Only rows of the given playlist are returned, in ascending index order. An unknown id
        // yields an empty list.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ordered_item_uuid WHERE playlist_id = ?  ORDER BY `index` ASC", 1);
        acquire.bindLong(1, playlistId);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<OrderedItemUuidEntity>>() {
            @Override
            public List<OrderedItemUuidEntity> call() throws Exception {
                Cursor query = DBUtil.query(OrderedItemUuidDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "uuid");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "playlist_id");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "index");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "persisted");
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        arrayList.add(new OrderedItemUuidEntity(query.isNull(columnIndex) ? null : query.getString(columnIndex), query.getLong(columnIndex2), query.getInt(columnIndex3), query.getInt(columnIndex4) != 0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getByUuid(String uuid, Continuation<? super OrderedItemUuidEntity> continuation) {
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM ordered_item_uuid WHERE uuid = ? ", 1);
        // A null uuid binds SQL NULL, and uuid = NULL matches no row, so the result is null.
        if (uuid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uuid);
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<OrderedItemUuidEntity>() {
            @Override
            public OrderedItemUuidEntity call() throws Exception {
                OrderedItemUuidEntity orderedItemUuidEntity;
                Cursor query = DBUtil.query(OrderedItemUuidDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(query, "uuid");
                    int columnIndex2 = CursorUtil.getColumnIndex(query, "playlist_id");
                    int columnIndex3 = CursorUtil.getColumnIndex(query, "index");
                    int columnIndex4 = CursorUtil.getColumnIndex(query, "persisted");
                    // Only the first matching row is read. With no match, the result is null.
                    if (query.moveToFirst()) {
                        orderedItemUuidEntity = new OrderedItemUuidEntity(query.isNull(columnIndex) ? null : query.getString(columnIndex), query.getLong(columnIndex2), query.getInt(columnIndex3), query.getInt(columnIndex4) != 0);
                    } else {
                        orderedItemUuidEntity = null;
                    }
                    // The cursor and the pooled query are freed here on success and again in the
                    // catch path before the rethrow, so both paths give them back.
                    query.close();
                    acquire.release();
                    return orderedItemUuidEntity;
                } catch (Throwable throwable) {
                    query.close();
                    acquire.release();
                    throw throwable;
                }
            }
        }, continuation);
    }

    @Override
    public Object getOrderedUuids(List<Long> list, Continuation<? super List<String>> continuation) {
        // Placeholders and bindings are prepared on the calling thread before the work is handed
        // to execute. The query holds one argument per list element.
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("SELECT uuid FROM ordered_item_uuid WHERE playlist_id IN (");
        int size = list.size();
        StringUtil.appendPlaceholders(newStringBuilder, size);
        // Ordering is by index alone, so uuids from several playlists come back interleaved by
        // position rather than grouped by playlist.
        newStringBuilder.append(") ORDER BY `index` ASC");
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire(newStringBuilder.toString(), size + 0);
        int i = 1;
        for (Long next : list) {
            if (next == null) {
                acquire.bindNull(i);
            } else {
                acquire.bindLong(i, next.longValue());
            }
            i++;
        }
        return CoroutinesRoom.execute(this.__db, false, DBUtil.createCancellationSignal(), new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                Cursor query = DBUtil.query(OrderedItemUuidDao_Impl.this.__db, acquire, false, null);
                try {
                    ArrayList arrayList = new ArrayList(query.getCount());
                    while (query.moveToNext()) {
                        // Reads column 0, the only selected column. A null uuid stays null in the
                        // list.
                        arrayList.add(query.isNull(0) ? null : query.getString(0));
                    }
                    return arrayList;
                } finally {
                    query.close();
                    acquire.release();
                }
            }
        }, continuation);
    }

    /**
     * No type converters are needed, because each column maps to a string, long, int or boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
