/*
 * Room DAO implementation over the playable_items table, with every method a suspend function run
 * through CoroutinesRoom.execute. The constructor prepares one insert adapter and two shared
 * delete statements against the same database. Reads turn each cursor row into a
 * PlayableItemEntity through readEntity. Writes run inside an explicit transaction, so a failure
 * rolls the whole write back. Source, live data and extras go through their converters in both
 * directions, and the adapter's bind order and readEntity's constructor order must both follow the
 * column list.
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
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.talviren.player.provider.persistent.repository.datastore.converter.BundleConverter;
import com.talviren.player.provider.persistent.repository.datastore.converter.PlayableLiveDataConverter;
import com.talviren.player.provider.persistent.repository.datastore.converter.PlayableSourceConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

/**
 * Room implementation of PlayableItemDao over the playable_items table. Source, live data and
 * extras columns are stored as JSON text through their converters.
 */
public final class PlayableItemDao_Impl implements PlayableItemDao {
    /**
     * Shared by every query and statement here.
     */
    private final RoomDatabase __db;
    /**
     * Compiled once and reused for each inserted entity.
     */
    private final EntityInsertionAdapter<PlayableItemEntity> __insertionAdapterOfPlayableItemEntity;
    /**
     * Shared statements keep their compiled form between calls; runStatement acquires and releases
     * them.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PlayableItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfPlayableItemEntity = new EntityInsertionAdapter<PlayableItemEntity>(__db) {
            @Override
            public String createQuery() {
                // Placeholder i receives the value bound at index i in bind, so the column list
                // and bind indices 1 to 21 must stay in step. OR REPLACE removes any existing row
                // that conflicts on a unique or primary key, then inserts the new one.
                return "INSERT OR REPLACE INTO `playable_items` (`uuid`,`source`,`mediaId`,`browsing_path`,`browsing_order`,`title`,`subtitle`,`description`,`art_uri`,`art_large_uri`,`live_data`,`notification_content_title`,`notification_content_text`,`notification_sub_text`,`notification_art_uri`,`cast_title`,`cast_subtitle`,`cast_artist`,`cast_release_time_sec`,`cast_image_uri`,`extras`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, PlayableItemEntity entity) {
                // Each nullable value binds NULL explicitly when absent and its value otherwise.
                final String value1 = entity.getUuid();
                if (value1 == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value1);
                }
                // The source is serialized to text first; a null result is stored as NULL.
                final String value2 = PlayableSourceConverter.serializePlayableSource(entity.getSource());
                if (value2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value2);
                }
                final String value3 = entity.getMediaId();
                if (value3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value3);
                }
                final String value4 = entity.getBrowsingPath();
                if (value4 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value4);
                }
                // browsingOrder is a boxed Integer, widened to long by bindLong.
                if (entity.getBrowsingOrder() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, entity.getBrowsingOrder());
                }
                final String value6 = entity.getTitle();
                if (value6 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value6);
                }
                final String value7 = entity.getSubtitle();
                if (value7 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, value7);
                }
                final String value8 = entity.getDescription();
                if (value8 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value8);
                }
                final String value9 = entity.getArtUri();
                if (value9 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value9);
                }
                final String value10 = entity.getArtLargeUri();
                if (value10 == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value10);
                }
                // Live data takes the same text round trip as the source.
                final String value11 = PlayableLiveDataConverter.serializePlayableLiveData(entity.getLiveData());
                if (value11 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value11);
                }
                final String value12 = entity.getNotificationContentTitle();
                if (value12 == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value12);
                }
                final String value13 = entity.getNotificationContentText();
                if (value13 == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value13);
                }
                final String value14 = entity.getNotificationSubText();
                if (value14 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value14);
                }
                final String value15 = entity.getNotificationArtUri();
                if (value15 == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value15);
                }
                final String value16 = entity.getCastTitle();
                if (value16 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, value16);
                }
                final String value17 = entity.getCastSubtitle();
                if (value17 == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, value17);
                }
                final String value18 = entity.getCastArtist();
                if (value18 == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, value18);
                }
                // castReleaseTimeSec is a primitive long, so this adapter never writes NULL to
                // this column.
                statement.bindLong(19, entity.getCastReleaseTimeSec());
                final String value20 = entity.getCastImageUri();
                if (value20 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, value20);
                }
                // Extras go through the BundleConverter object's instance.
                final String value21 = BundleConverter.INSTANCE.serializeBundle(entity.getExtras());
                if (value21 == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindString(21, value21);
                }
            }
        };
        // Its single parameter takes the uuid that runStatement binds.
        __preparedStmtOfDeleteByUuid = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM playable_items WHERE uuid = ?";
            }
        };
        // Has no parameter; deleteAll passes a null argument, so runStatement binds nothing.
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM playable_items";
            }
        };
    }

    /**
     * Builds an entity from the cursor's current row. Each column index is looked up by name, so
     * the query must select every column or getColumnIndexOrThrow throws. NULL text columns become
     * null before the converters see them. browsing_order is read with getInt, and
     * cast_release_time_sec with getLong and no null check. The argument order must match the
     * PlayableItemEntity constructor.
     */
    private static PlayableItemEntity readEntity(Cursor cursor) {
        return new PlayableItemEntity(
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "uuid")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "uuid"))),
                PlayableSourceConverter.parsePlayableSource((cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "source")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "source")))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "mediaId")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "mediaId"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "browsing_path")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "browsing_path"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "browsing_order")) ? null : cursor.getInt(CursorUtil.getColumnIndexOrThrow(cursor, "browsing_order"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "title")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "subtitle")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "subtitle"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "description")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "description"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "art_uri")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "art_uri"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "art_large_uri")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "art_large_uri"))),
                PlayableLiveDataConverter.parsePlayableLiveData((cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "live_data")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "live_data")))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "notification_content_title")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "notification_content_title"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "notification_content_text")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "notification_content_text"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "notification_sub_text")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "notification_sub_text"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "notification_art_uri")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "notification_art_uri"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cast_title")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cast_title"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cast_subtitle")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cast_subtitle"))),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cast_artist")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cast_artist"))),
                cursor.getLong(CursorUtil.getColumnIndexOrThrow(cursor, "cast_release_time_sec")),
                (cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "cast_image_uri")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "cast_image_uri"))),
                BundleConverter.INSTANCE.parseBundle((cursor.isNull(CursorUtil.getColumnIndexOrThrow(cursor, "extras")) ? null : cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "extras"))))
        );
    }

    /**
     * Runs a list query through CoroutinesRoom with a cancellation signal and outside a
     * transaction. Rows are read in cursor order, and an empty result gives an empty list, never
     * null. The cursor is closed and the query released in finally, even when reading a row
     * throws.
     */
    private Object queryList(final RoomSQLiteQuery query, Continuation<? super List<PlayableItemEntity>> continuation) {
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<PlayableItemEntity>>() {
            @Override
            public List<PlayableItemEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    List<PlayableItemEntity> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        result.add(readEntity(cursor));
                    }
                    return result;
                } finally {
                    cursor.close();
                    // Released queries go back to Room's pool, so query must not be used after
                    // this.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAll(Continuation<? super List<PlayableItemEntity>> continuation) {
        // No arguments, hence zero bind slots.
        return queryList(RoomSQLiteQuery.acquire("SELECT * FROM playable_items", 0), continuation);
    }

    @Override
    public Object getByUuid(final String uuid, Continuation<? super PlayableItemEntity> continuation) {
        // One bind slot, holding the uuid.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playable_items WHERE uuid = ?", 1);
        query.bindString(1, uuid);
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<PlayableItemEntity>() {
            @Override
            public PlayableItemEntity call() throws Exception {
                Cursor cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Gives null when no row matches; with several matches only the first is read.
                    return cursor.moveToFirst() ? readEntity(cursor) : null;
                } finally {
                    cursor.close();
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object findByMediaId(final String mediaId, Continuation<? super List<PlayableItemEntity>> continuation) {
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playable_items WHERE mediaId = ?", 1);
        query.bindString(1, mediaId);
        // Several rows may share a mediaId, so all of them are returned.
        return queryList(query, continuation);
    }

    @Override
    public Object insertOrReplace(final PlayableItemEntity playableItem, Continuation<? super Unit> continuation) {
        // A one-element list reuses the batch path and its transaction.
        return insertOrReplaceAll(Arrays.asList(playableItem), continuation);
    }

    @Override
    public Object insertOrReplaceAll(final List<PlayableItemEntity> playableItems, Continuation<? super Unit> continuation) {
        // The true flag runs the work in Room's transaction context. The explicit transaction
        // makes the batch all or nothing: if any insert throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every row back.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfPlayableItemEntity.insert(playableItems);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByUuid(final String uuid, Continuation<? super Unit> continuation) {
        return runStatement(__preparedStmtOfDeleteByUuid, uuid, continuation);
    }

    @Override
    public Object deleteByUuids(final List<String> uuids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The SQL is built on each call because the placeholder count follows the list
                // size: three uuids give "DELETE FROM playable_items WHERE uuid IN (?,?,?)".
                StringBuilder sql = StringUtil.newStringBuilder();
                sql.append("DELETE FROM playable_items WHERE uuid IN (");
                StringUtil.appendPlaceholders(sql, uuids.size());
                sql.append(")");
                // Compiled anew on each call rather than shared; values are bound from index 1 in
                // list order.
                SupportSQLiteStatement statement = __db.compileStatement(sql.toString());
                int index = 1;
                for (String uuid : uuids) {
                    statement.bindString(index++, uuid);
                }
                // The delete commits only when executeUpdateDelete returns. An exception ends the
                // transaction without marking it successful.
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return runStatement(__preparedStmtOfDeleteAll, null, continuation);
    }

    /**
     * Executes a shared delete statement. The compiled statement is acquired, the optional
     * argument is bound to parameter 1, and the update runs in a transaction. A null argument
     * binds nothing, which deleteAll relies on.
     */
    private Object runStatement(final SharedSQLiteStatement shared, final String argument, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                SupportSQLiteStatement statement = shared.acquire();
                if (argument != null) {
                    statement.bindString(1, argument);
                }
                __db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released in finally after the transaction ends, so the shared statement is
                    // free for the next call even after a failure.
                    shared.release(statement);
                }
            }
        }, continuation);
    }

    /**
     * Returns an empty list; this class calls its converter objects directly.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
