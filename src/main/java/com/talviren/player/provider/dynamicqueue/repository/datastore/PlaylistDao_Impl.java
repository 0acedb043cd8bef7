/*
 * Backs the playlist store with SQLite through Room, using blocking calls on the caller's thread.
 * Each method first checks that it is not running inside a suspending Room transaction. Reads then
 * go through a pooled query and map rows to PlaylistEntity. Writes run in a begin,
 * setTransactionSuccessful, endTransaction block, so a failure rolls them back. The delete-all
 * statement is compiled once and borrowed per call, while the id-list delete is compiled per call
 * because its placeholder count varies. The persisted flag, stored as 1 or 0, separates persisted
 * playlists from volatile ones in the two special lookups.
 */
package com.talviren.player.provider.dynamicqueue.repository.datastore;

import android.database.Cursor;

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

public final class PlaylistDao_Impl implements PlaylistDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PlaylistEntity> __insertionAdapterOfPlaylistEntity;
    /**
     * Shared compiled statement for clearing the table. It is acquired and released around each
     * deleteAll call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public PlaylistDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        __insertionAdapterOfPlaylistEntity = new EntityInsertionAdapter<PlaylistEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so an entity with id 0 is inserted
                // without naming an id. Any other id is written as given and replaces a row that
                // clashes on a unique key.
                return "INSERT OR REPLACE INTO `playlist` (`id`,`title`,`subtitle`,`persisted`,`created_at`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PlaylistEntity playlistEntity) {
                supportSQLiteStatement.bindLong(1, playlistEntity.getId());
                if (playlistEntity.getTitle() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, playlistEntity.getTitle());
                }
                if (playlistEntity.getSubTitle() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, playlistEntity.getSubTitle());
                }
                // persisted is stored as 1 or 0, which matches the persisted = 0 and persisted = 1
                // filters in the lookups below.
                supportSQLiteStatement.bindLong(4, playlistEntity.getPersisted() ? 1 : 0);
                supportSQLiteStatement.bindLong(5, playlistEntity.getCreateAt());
            }
        };
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM playlist";
            }
        };
    }

    @Override
    public long insertOrReplace(PlaylistEntity playlistEntity) {
        // Room check that this blocking write is not made from within a suspending transaction's
        // context.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns the row id SQLite reports for the insert. This is how a caller learns the id
            // chosen for a zero-id entity.
            long insertAndReturnId = __insertionAdapterOfPlaylistEntity.insertAndReturnId(playlistEntity);
            __db.setTransactionSuccessful();
            return insertAndReturnId;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(acquire);
        }
    }

    @Override
    public void deleteByIds(List<Long> list) {
        __db.assertNotSuspendingTransaction();
        // Built per call because the IN list has one placeholder per id. For example, ids [2, 9]
        // give IN (?,?).
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM playlist WHERE id IN (");
        StringUtil.appendPlaceholders(newStringBuilder, list.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = __db.compileStatement(newStringBuilder.toString());
        int i = 1;
        for (Long next : list) {
            if (next == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindLong(i, next.longValue());
            }
            i++;
        }
        // Binding happens before the transaction opens, and only the delete itself runs inside it.
        __db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<PlaylistEntity> getAll() {
        // There is no ORDER BY, so the order of the returned list is not fixed. An empty table
        // gives an empty list.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM playlist", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "title");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "subtitle");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "persisted");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "created_at");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new PlaylistEntity(query.getLong(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.getInt(columnIndex4) != 0, query.getLong(columnIndex5)));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public PlaylistEntity getById(long id) {
        PlaylistEntity playlistEntity;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM playlist WHERE id = ?", 1);
        acquire.bindLong(1, id);
        __db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "title");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "subtitle");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "persisted");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "created_at");
            // Returns the first row, or null when no playlist has that id.
            if (query.moveToFirst()) {
                playlistEntity = new PlaylistEntity(query.getLong(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.getInt(columnIndex4) != 0, query.getLong(columnIndex5));
            } else {
                playlistEntity = null;
            }
            return playlistEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public long getLastVolatilePlaylistId() {
        // MAX over the non-persisted rows gives the highest volatile id. The 0 fallback applies
        // only when the cursor has no row.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT MAX(id) FROM playlist WHERE persisted = 0", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(__db, acquire, false, null);
        try {
            return query.moveToFirst() ? query.getLong(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    @Override
    public PlaylistEntity getPersistedPlaylist() {
        PlaylistEntity playlistEntity;
        // Picks the persisted playlist with the highest id, or null when none is persisted.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM playlist WHERE persisted = 1 ORDER BY id DESC LIMIT 1", 0);
        __db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(__db, acquire, false, null);
        try {
            int columnIndex = CursorUtil.getColumnIndex(query, "id");
            int columnIndex2 = CursorUtil.getColumnIndex(query, "title");
            int columnIndex3 = CursorUtil.getColumnIndex(query, "subtitle");
            int columnIndex4 = CursorUtil.getColumnIndex(query, "persisted");
            int columnIndex5 = CursorUtil.getColumnIndex(query, "created_at");
            if (query.moveToFirst()) {
                playlistEntity = new PlaylistEntity(query.getLong(columnIndex), query.isNull(columnIndex2) ? null : query.getString(columnIndex2), query.isNull(columnIndex3) ? null : query.getString(columnIndex3), query.getInt(columnIndex4) != 0, query.getLong(columnIndex5));
            } else {
                playlistEntity = null;
            }
            return playlistEntity;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * No type converters are needed for the playlist columns.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
