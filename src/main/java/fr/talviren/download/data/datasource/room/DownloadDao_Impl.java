/*
 * Stores and reads download records in one SQLite table named download through Room's
 * RoomDatabase. Writes go through three helpers built once in the constructor: an insertion
 * adapter that upserts whole entities, and two shared delete statements. Each write runs between
 * beginTransaction and endTransaction, so a thrown exception rolls the change back. Reads bind
 * their arguments into a pooled RoomSQLiteQuery, look up every column index by name, and copy each
 * row's eleven columns into a new DownloadEntity. They close the cursor and release the query in a
 * finally block, and queries taking an id array build their IN list at call time.
 */
package fr.talviren.download.data.datasource.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

/**
 * Keeps one RoomDatabase and three write helpers bound to it; the helpers are created once and
 * reused by every call, so the class holds no per-call state beyond them.
 */
public class DownloadDao_Impl implements DownloadDao {
    /**
     * Target of every query, compile and transaction call in this class.
     */
    private final RoomDatabase db;

    /**
     * Upserts DownloadEntity rows; its bind method fills the eleven placeholders of its SQL in
     * column-list order.
     */
    private final EntityInsertionAdapter insertionAdapterOfDownloadEntity;

    /**
     * Reusable compiled statement for deleting one row by id; each acquire must be paired with a
     * release.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteById;

    /**
     * Reusable compiled statement that empties the table; same acquire and release rule as the one
     * above.
     */
    private final SharedSQLiteStatement preparedStmtOfDeleteAll;

    public DownloadDao_Impl(RoomDatabase db) {
        this.db = db;
        // INSERT OR REPLACE deletes any existing row the new one would clash with on a uniqueness
        // constraint and then writes the new row, so saving an entity whose key already exists
        // overwrites it instead of failing.
        this.insertionAdapterOfDownloadEntity = new EntityInsertionAdapter<DownloadEntity>(db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `download`(`id`,`url`,`label`,`status`,`downloadedBytes`,`totalBytes`,`fetchDownloadId`,`filePath`,`artPath`,`creationTime`,`downloadedTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder n takes the nth column of the list in createQuery, so adding or
            // reordering a column means changing both the SQL and every index here. Object fields
            // that are null are bound as SQL NULL.
            @Override
            public void bind(SupportSQLiteStatement stmt, DownloadEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUrl());
                }
                if (value.getLabel() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLabel());
                }
                // The status, byte counts, fetchDownloadId and both times are primitives and are
                // always bound as integers, never NULL; the int fields are widened to long by
                // bindLong.
                stmt.bindLong(4, value.getStatus());
                stmt.bindLong(5, value.getDownloadedBytes());
                stmt.bindLong(6, value.getTotalBytes());
                stmt.bindLong(7, value.getFetchDownloadId());
                if (value.getFilePath() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getFilePath());
                }
                if (value.getArtPath() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getArtPath());
                }
                stmt.bindLong(10, value.getCreationTime());
                stmt.bindLong(11, value.getDownloadedTime());
            }
        };
        // SharedSQLiteStatement compiles the SQL from createQuery, hands the compiled statement
        // out through acquire and takes it back through release for reuse.
        this.preparedStmtOfDeleteById = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM download WHERE id = ?";
                return _query;
            }
        };
        // No WHERE clause: running this removes every row of the table.
        this.preparedStmtOfDeleteAll = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM download";
                return _query;
            }
        };
    }

    /**
     * Inserts every entity of the array in one transaction, so either all rows are written or, if
     * any insert throws, none are. An empty array opens and commits a transaction that writes
     * nothing.
     */
    @Override
    public void saveAll(DownloadEntity[] downloadEntities) {
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfDownloadEntity.insert(downloadEntities);
            // Must come after the insert and before endTransaction; if it is skipped,
            // endTransaction rolls the inserts back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Deletes the row whose id equals the argument. A null id is bound as NULL, and since id =
     * NULL is never true in SQL, that call deletes nothing and throws nothing.
     */
    @Override
    public void deleteById(String id) {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is handed back even when the delete throws.
        final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteById.acquire();
        this.db.beginTransaction();
        try {
            if (id == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindString(1, id);
            }
            // executeUpdateDelete returns the number of rows removed, which this method discards.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteById.release(_stmt);
        }
    }

    /**
     * Follows the same acquire, transaction and release order as deleteById, with no argument to
     * bind.
     */
    @Override
    public void deleteAll() {
        final SupportSQLiteStatement _stmt = this.preparedStmtOfDeleteAll.acquire();
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    /**
     * Returns every row as an array sized from the cursor's row count. An empty table yields an
     * empty array, never null, and row order is whatever SQLite returns since the query has no
     * ORDER BY.
     */
    @Override
    public DownloadEntity[] getAll() {
        final String _sql = "SELECT * FROM download";
        // The second argument is the number of bind arguments, zero here; the query object comes
        // from Room's pool and goes back through release in finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = this.db.query(_statement);
        try {
            // Indexes are resolved once by column name before the loop, so the column order of
            // SELECT * does not matter; a missing column makes getColumnIndexOrThrow throw before
            // any row is read.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
            final int _cursorIndexOfFetchDownloadId = _cursor.getColumnIndexOrThrow("fetchDownloadId");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
            final int _cursorIndexOfArtPath = _cursor.getColumnIndexOrThrow("artPath");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
            // _index is the next free slot and reaches getCount() when the loop ends: for a
            // three-row table the array has length 3 and rows fill slots 0, 1 and 2.
            final DownloadEntity[] _result = new DownloadEntity[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final String _tmpId;
                // getString returns null for a NULL column, so the string fields of the built
                // entity can be null.
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final int _tmpStatus;
                // status and fetchDownloadId are read as int, the byte counts and times as long,
                // matching the types the DownloadEntity constructor takes.
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final int _tmpFetchDownloadId;
                _tmpFetchDownloadId = _cursor.getInt(_cursorIndexOfFetchDownloadId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpArtPath;
                _tmpArtPath = _cursor.getString(_cursorIndexOfArtPath);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                // Arguments are positional; swapping two of the same type, such as downloadedBytes
                // and totalBytes, would still compile, so this order must stay equal to the
                // constructor's.
                _result[_index] = new DownloadEntity(_tmpId, _tmpUrl, _tmpLabel, _tmpStatus, _tmpDownloadedBytes, _tmpTotalBytes, _tmpFetchDownloadId, _tmpFilePath, _tmpArtPath, _tmpCreationTime, _tmpDownloadedTime);
                _index++;
            }
            return _result;
        } finally {
            // Runs on both return and exception, so the cursor is closed and the pooled query
            // returned even when a column lookup or row read throws.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Uses the same row mapping as getAll, limited to rows whose status column equals the given
     * int; a status no row has yields an empty array.
     */
    @Override
    public DownloadEntity[] getAllByStatus(int status) {
        final String _sql = "SELECT * FROM download WHERE status = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Placeholders are numbered from 1; the int status is bound as a long.
        _statement.bindLong(_argIndex, status);
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
            final int _cursorIndexOfFetchDownloadId = _cursor.getColumnIndexOrThrow("fetchDownloadId");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
            final int _cursorIndexOfArtPath = _cursor.getColumnIndexOrThrow("artPath");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
            final DownloadEntity[] _result = new DownloadEntity[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final int _tmpFetchDownloadId;
                _tmpFetchDownloadId = _cursor.getInt(_cursorIndexOfFetchDownloadId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpArtPath;
                _tmpArtPath = _cursor.getString(_cursorIndexOfArtPath);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                _result[_index] = new DownloadEntity(_tmpId, _tmpUrl, _tmpLabel, _tmpStatus, _tmpDownloadedBytes, _tmpTotalBytes, _tmpFetchDownloadId, _tmpFilePath, _tmpArtPath, _tmpCreationTime, _tmpDownloadedTime);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Counts rows with the given status. COUNT(id) skips rows whose id is NULL, so it can be lower
     * than the length of the array getAllByStatus returns for the same status.
     */
    @Override
    public int getAllByStatusCount(int status) {
        final String _sql = "SELECT COUNT(id) FROM download WHERE status = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, status);
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _result;
            // An aggregate query without GROUP BY yields exactly one row, so the else branch
            // returning 0 is a fallback; with three matching rows the single cell holds 3.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the row with this id, or null when none matches. A null id is bound as NULL, never
     * matches, and so returns null.
     */
    @Override
    public DownloadEntity getById(String id) {
        final String _sql = "SELECT * FROM download WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
            final int _cursorIndexOfFetchDownloadId = _cursor.getColumnIndexOrThrow("fetchDownloadId");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
            final int _cursorIndexOfArtPath = _cursor.getColumnIndexOrThrow("artPath");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
            final DownloadEntity _result;
            // Only the first row is read; any further rows with the same id are ignored.
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final int _tmpFetchDownloadId;
                _tmpFetchDownloadId = _cursor.getInt(_cursorIndexOfFetchDownloadId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpArtPath;
                _tmpArtPath = _cursor.getString(_cursorIndexOfArtPath);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                _result = new DownloadEntity(_tmpId, _tmpUrl, _tmpLabel, _tmpStatus, _tmpDownloadedBytes, _tmpTotalBytes, _tmpFetchDownloadId, _tmpFilePath, _tmpArtPath, _tmpCreationTime, _tmpDownloadedTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Builds the SQL at call time because the IN list needs one placeholder per id: for ids
     * {"a","b","c"} appendPlaceholders writes ?,?,? giving IN (?,?,?), and the three values bind
     * to placeholders 1 to 3. A null array throws NullPointerException at ids.length.
     */
    @Override
    public DownloadEntity[] getByIds(String[] ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM download WHERE id IN (");
        // The loop below binds exactly this many values, one per element in array order, so the
        // placeholder count and the bound values always agree.
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // There is one bind argument per id and no others, so the pooled query is sized to the
        // array length.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            // A null element is bound as NULL and matches no row.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
            final int _cursorIndexOfFetchDownloadId = _cursor.getColumnIndexOrThrow("fetchDownloadId");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
            final int _cursorIndexOfArtPath = _cursor.getColumnIndexOrThrow("artPath");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
            // Result length is the number of matching rows, not ids.length: unknown ids are
            // dropped, a duplicated id still returns its row once, and without ORDER BY the order
            // need not follow the ids.
            final DownloadEntity[] _result = new DownloadEntity[_cursor.getCount()];
            int _index = 0;
            while (_cursor.moveToNext()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final int _tmpFetchDownloadId;
                _tmpFetchDownloadId = _cursor.getInt(_cursorIndexOfFetchDownloadId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpArtPath;
                _tmpArtPath = _cursor.getString(_cursorIndexOfArtPath);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                _result[_index] = new DownloadEntity(_tmpId, _tmpUrl, _tmpLabel, _tmpStatus, _tmpDownloadedBytes, _tmpTotalBytes, _tmpFetchDownloadId, _tmpFilePath, _tmpArtPath, _tmpCreationTime, _tmpDownloadedTime);
                _index++;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up by the fetchDownloadId column instead of id and returns the first match or null;
     * when several rows share the value, which one comes first is up to SQLite.
     */
    @Override
    public DownloadEntity getByFetchDownloadId(int fetchDownloadId) {
        final String _sql = "SELECT * FROM download WHERE fetchDownloadId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, fetchDownloadId);
        final Cursor _cursor = this.db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfLabel = _cursor.getColumnIndexOrThrow("label");
            final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
            final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
            final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
            final int _cursorIndexOfFetchDownloadId = _cursor.getColumnIndexOrThrow("fetchDownloadId");
            final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
            final int _cursorIndexOfArtPath = _cursor.getColumnIndexOrThrow("artPath");
            final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
            final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
            final DownloadEntity _result;
            if (_cursor.moveToFirst()) {
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                final String _tmpLabel;
                _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
                final int _tmpStatus;
                _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
                final long _tmpDownloadedBytes;
                _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
                final long _tmpTotalBytes;
                _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
                final int _tmpFetchDownloadId;
                _tmpFetchDownloadId = _cursor.getInt(_cursorIndexOfFetchDownloadId);
                final String _tmpFilePath;
                _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
                final String _tmpArtPath;
                _tmpArtPath = _cursor.getString(_cursorIndexOfArtPath);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                final long _tmpDownloadedTime;
                _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
                _result = new DownloadEntity(_tmpId, _tmpUrl, _tmpLabel, _tmpStatus, _tmpDownloadedBytes, _tmpTotalBytes, _tmpFetchDownloadId, _tmpFilePath, _tmpArtPath, _tmpCreationTime, _tmpDownloadedTime);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Deletes every row whose id is in the array, using the same one-placeholder-per-id SQL as
     * getByIds; null elements match nothing.
     */
    @Override
    public void deleteByIds(String[] ids) {
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM download WHERE id IN (");
        final int _inputSize = ids.length;
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call rather than through a SharedSQLiteStatement, because the SQL
        // text changes with the array length.
        final SupportSQLiteStatement _stmt = this.db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Arguments are bound before the transaction starts; only the delete itself runs inside
        // it, and endTransaction in finally rolls back if executeUpdateDelete throws.
        this.db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }
}
