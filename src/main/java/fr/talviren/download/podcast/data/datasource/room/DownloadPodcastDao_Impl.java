/*
 * Stores and reads podcast download records in the SQLite table download_podcast through a
 * RoomDatabase, implementing DownloadPodcastDao. Writes go through an insert adapter or delete
 * statements, each run inside a transaction on __db, so a failure rolls the whole call back. Each
 * read builds a RoomSQLiteQuery, runs it on __db, and copies every cursor row column by column
 * into a new DownloadPodcastEntity. Every read closes its cursor and releases its query in a
 * finally block. The status field crosses the boundary as a string through the shared Converters
 * instance: toName on the way in, toStatus on the way out, so those two must stay inverse for rows
 * to come back with the status they were saved with.
 */
package fr.talviren.download.podcast.data.datasource.room;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import fr.talviren.download.model.DownloadStatus;

/**
 * The unchecked warning comes from calling insert on the raw EntityInsertionAdapter field type in
 * saveAll.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public class DownloadPodcastDao_Impl implements DownloadPodcastDao {
  // Every transaction, query and compiled statement in this class goes through this one database
  // handle, so all methods share its transaction state.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by saveAll. Because its SQL is INSERT OR REPLACE, a
  // row that hits a primary-key or unique conflict replaces the stored row instead of making the
  // insert fail.
  private final EntityInsertionAdapter __insertionAdapterOfDownloadPodcastEntity;

  // Reusable statement for deleteById. Each acquire must be paired with a release, which
  // deleteById does in its finally block, so the statement is handed back even when the delete
  // throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Reusable statement for deleteAll, acquired and released in the same way as the deleteById one.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Single converter used in both directions for the status column: toName when binding a status,
  // toStatus when reading a row.
  private final Converters __converters = new Converters();

  // Must finish before any DAO method runs, because the insert adapter and both shared delete
  // statements are only created here.
  public DownloadPodcastDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // bind fills the 17 placeholders of createQuery for one entity. saveAll relies on the adapter
    // to call it once per array element.
    this.__insertionAdapterOfDownloadPodcastEntity = new EntityInsertionAdapter<DownloadPodcastEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the bind indexes in bind must line up one to one. For example,
        // status is the twelfth column here and is bound at index 12, so inserting or reordering a
        // column means renumbering every bind after it.
        return "INSERT OR REPLACE INTO `download_podcast`(`id`,`diffusionTitle`,`diffusionDate`,`diffusionDescription`,`showId`,`showTitle`,`showArtId`,`showArtPath`,`manifestationUrl`,`manifestationDuration`,`refStationName`,`status`,`downloadedBytes`,`totalBytes`,`creationTime`,`downloadedTime`,`filePath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadPodcastEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getDiffusionTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDiffusionTitle());
        }
        // The diffusion date is the one numeric column that may be absent. It is null-checked
        // before bindLong, and the read methods mirror this with an isNull test, so a missing date
        // stays null rather than becoming a number.
        if (value.getDiffusionDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getDiffusionDate());
        }
        if (value.getDiffusionDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDiffusionDescription());
        }
        if (value.getShowId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getShowId());
        }
        if (value.getShowTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getShowTitle());
        }
        if (value.getShowArtId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getShowArtId());
        }
        if (value.getShowArtPath() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShowArtPath());
        }
        if (value.getManifestationUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getManifestationUrl());
        }
        // Bound as a long with no null check. The read methods load it back with getInt, so the
        // stored value is expected to fit in an int.
        stmt.bindLong(10, value.getManifestationDuration());
        if (value.getRefStationName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getRefStationName());
        }
        // Status is turned into text before binding. If the converter yields null for a status,
        // the column is stored as NULL, and toStatus receives that null again when the row is
        // read.
        String _status = __converters.toName(value.getStatus());
        if (_status == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _status);
        }
        // The byte counters and both timestamps are bound directly as numbers. downloadedTime is
        // the sort key of every ordered read below.
        stmt.bindLong(13, value.getDownloadedBytes());
        stmt.bindLong(14, value.getTotalBytes());
        stmt.bindLong(15, value.getCreationTime());
        stmt.bindLong(16, value.getDownloadedTime());
        if (value.getFilePath() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getFilePath());
        }
      }
    };
    // SQL for deleteById. The single placeholder is bound per call, so one compiled statement
    // serves all ids.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_podcast WHERE id = ?";
        return _query;
      }
    };
    // SQL for deleteAll. It has no WHERE clause, so running it removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM download_podcast";
        return _query;
      }
    };
  }

  // Inserts all entities in one transaction. If any element fails, setTransactionSuccessful is
  // skipped and endTransaction rolls back the whole batch. For example, with three entities where
  // the second throws, none of the three is kept. An empty array commits an empty transaction.
  @Override
  public void saveAll(DownloadPodcastEntity[] downloadPodcastEntities) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadPodcastEntity.insert(downloadPodcastEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Acquires the shared statement before opening the transaction and releases it only after
  // endTransaction, in the finally block, so the statement returns to the shared pool whether or
  // not the delete succeeds.
  @Override
  public void deleteById(String id) {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      // A null id is bound as NULL. In SQL, id = NULL is never true, so the call then deletes
      // nothing instead of failing.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Empties the table in one transaction, using the shared statement with the same acquire and
  // release order as deleteById.
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  // Returns every row, oldest downloadedTime first. Rows with equal downloadedTime have no defined
  // relative order here, unlike the status queries, which break ties on creationTime.
  @Override
  public DownloadPodcastEntity[] getAllAsc() {
    final String _sql = "SELECT * FROM download_podcast ORDER BY downloadedTime ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs outside any transaction opened by this class, so it sees whatever is
    // committed when it executes.
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks one of these columns, so a schema change that
      // drops a column fails here rather than mid-row.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDiffusionTitle = _cursor.getColumnIndexOrThrow("diffusionTitle");
      final int _cursorIndexOfDiffusionDate = _cursor.getColumnIndexOrThrow("diffusionDate");
      final int _cursorIndexOfDiffusionDescription = _cursor.getColumnIndexOrThrow("diffusionDescription");
      final int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("showId");
      final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
      final int _cursorIndexOfShowArtId = _cursor.getColumnIndexOrThrow("showArtId");
      final int _cursorIndexOfShowArtPath = _cursor.getColumnIndexOrThrow("showArtPath");
      final int _cursorIndexOfManifestationUrl = _cursor.getColumnIndexOrThrow("manifestationUrl");
      final int _cursorIndexOfManifestationDuration = _cursor.getColumnIndexOrThrow("manifestationDuration");
      final int _cursorIndexOfRefStationName = _cursor.getColumnIndexOrThrow("refStationName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
      final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      // The array is sized from the row count, so the loop fills each slot exactly once. An empty
      // table gives a zero-length array, never null.
      final DownloadPodcastEntity[] _result = new DownloadPodcastEntity[_cursor.getCount()];
      int _index = 0;
      // The cursor starts before the first row, so the first moveToNext lands on row one, and the
      // loop ends when it returns false.
      while(_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDiffusionTitle;
        _tmpDiffusionTitle = _cursor.getString(_cursorIndexOfDiffusionTitle);
        final Long _tmpDiffusionDate;
        // Checks for NULL before getLong, so a missing date becomes a null Long instead of a
        // number.
        if (_cursor.isNull(_cursorIndexOfDiffusionDate)) {
          _tmpDiffusionDate = null;
        } else {
          _tmpDiffusionDate = _cursor.getLong(_cursorIndexOfDiffusionDate);
        }
        final String _tmpDiffusionDescription;
        _tmpDiffusionDescription = _cursor.getString(_cursorIndexOfDiffusionDescription);
        final String _tmpShowId;
        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        final String _tmpShowTitle;
        _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
        final String _tmpShowArtId;
        _tmpShowArtId = _cursor.getString(_cursorIndexOfShowArtId);
        final String _tmpShowArtPath;
        _tmpShowArtPath = _cursor.getString(_cursorIndexOfShowArtPath);
        final String _tmpManifestationUrl;
        _tmpManifestationUrl = _cursor.getString(_cursorIndexOfManifestationUrl);
        final int _tmpManifestationDuration;
        _tmpManifestationDuration = _cursor.getInt(_cursorIndexOfManifestationDuration);
        final String _tmpRefStationName;
        _tmpRefStationName = _cursor.getString(_cursorIndexOfRefStationName);
        final DownloadStatus _tmpStatus;
        final String _tmp;
        // Status is read as raw text and passed through toStatus, the reverse of the toName call
        // used when binding.
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __converters.toStatus(_tmp);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpDownloadedTime;
        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        // Arguments are passed by position. Several neighbours share a type (the four longs, and
        // many Strings), so swapping two of them still compiles but silently stores values in the
        // wrong fields; keep this order matched to the entity constructor.
        _result[_index] = new DownloadPodcastEntity(_tmpId,_tmpDiffusionTitle,_tmpDiffusionDate,_tmpDiffusionDescription,_tmpShowId,_tmpShowTitle,_tmpShowArtId,_tmpShowArtPath,_tmpManifestationUrl,_tmpManifestationDuration,_tmpRefStationName,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpCreationTime,_tmpDownloadedTime,_tmpFilePath);
        _index++;
      }
      return _result;
    } finally {
      // Runs even when mapping throws: the cursor is closed and the query released, so neither
      // leaks on failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadPodcastEntity[] getAllDesc() {
    // Same as getAllAsc but newest downloadedTime first, again with no tiebreak. The row mapping
    // below is a copy of the one there, so any column change has to be made in each
    // entity-returning read.
    final String _sql = "SELECT * FROM download_podcast ORDER BY downloadedTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDiffusionTitle = _cursor.getColumnIndexOrThrow("diffusionTitle");
      final int _cursorIndexOfDiffusionDate = _cursor.getColumnIndexOrThrow("diffusionDate");
      final int _cursorIndexOfDiffusionDescription = _cursor.getColumnIndexOrThrow("diffusionDescription");
      final int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("showId");
      final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
      final int _cursorIndexOfShowArtId = _cursor.getColumnIndexOrThrow("showArtId");
      final int _cursorIndexOfShowArtPath = _cursor.getColumnIndexOrThrow("showArtPath");
      final int _cursorIndexOfManifestationUrl = _cursor.getColumnIndexOrThrow("manifestationUrl");
      final int _cursorIndexOfManifestationDuration = _cursor.getColumnIndexOrThrow("manifestationDuration");
      final int _cursorIndexOfRefStationName = _cursor.getColumnIndexOrThrow("refStationName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
      final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      // Sized from the row count, so no rows gives an empty array.
      final DownloadPodcastEntity[] _result = new DownloadPodcastEntity[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDiffusionTitle;
        _tmpDiffusionTitle = _cursor.getString(_cursorIndexOfDiffusionTitle);
        final Long _tmpDiffusionDate;
        if (_cursor.isNull(_cursorIndexOfDiffusionDate)) {
          _tmpDiffusionDate = null;
        } else {
          _tmpDiffusionDate = _cursor.getLong(_cursorIndexOfDiffusionDate);
        }
        final String _tmpDiffusionDescription;
        _tmpDiffusionDescription = _cursor.getString(_cursorIndexOfDiffusionDescription);
        final String _tmpShowId;
        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        final String _tmpShowTitle;
        _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
        final String _tmpShowArtId;
        _tmpShowArtId = _cursor.getString(_cursorIndexOfShowArtId);
        final String _tmpShowArtPath;
        _tmpShowArtPath = _cursor.getString(_cursorIndexOfShowArtPath);
        final String _tmpManifestationUrl;
        _tmpManifestationUrl = _cursor.getString(_cursorIndexOfManifestationUrl);
        final int _tmpManifestationDuration;
        _tmpManifestationDuration = _cursor.getInt(_cursorIndexOfManifestationDuration);
        final String _tmpRefStationName;
        _tmpRefStationName = _cursor.getString(_cursorIndexOfRefStationName);
        final DownloadStatus _tmpStatus;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __converters.toStatus(_tmp);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpDownloadedTime;
        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result[_index] = new DownloadPodcastEntity(_tmpId,_tmpDiffusionTitle,_tmpDiffusionDate,_tmpDiffusionDescription,_tmpShowId,_tmpShowTitle,_tmpShowArtId,_tmpShowArtPath,_tmpManifestationUrl,_tmpManifestationDuration,_tmpRefStationName,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpCreationTime,_tmpDownloadedTime,_tmpFilePath);
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadPodcastEntity[] getAllByStatusAsc(DownloadStatus status) {
    // Keeps only rows whose status text equals the bound value, then orders by downloadedTime and
    // breaks ties with creationTime. For example, two rows both with downloadedTime 0 and
    // creationTime 5 and 3 come back with the creationTime 3 row first.
    final String _sql = "SELECT * FROM download_podcast WHERE status = ? ORDER BY downloadedTime ASC, creationTime ASC";
    // Acquired with one argument slot for the status placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // The status is converted with the same toName used by the insert binding, so the filter
    // compares like with like. If the converter returns null, NULL is bound, status = NULL matches
    // nothing, and an empty array is returned.
    _tmp = __converters.toName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // The argument is bound before the query runs; querying first would leave the placeholder
    // unbound.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDiffusionTitle = _cursor.getColumnIndexOrThrow("diffusionTitle");
      final int _cursorIndexOfDiffusionDate = _cursor.getColumnIndexOrThrow("diffusionDate");
      final int _cursorIndexOfDiffusionDescription = _cursor.getColumnIndexOrThrow("diffusionDescription");
      final int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("showId");
      final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
      final int _cursorIndexOfShowArtId = _cursor.getColumnIndexOrThrow("showArtId");
      final int _cursorIndexOfShowArtPath = _cursor.getColumnIndexOrThrow("showArtPath");
      final int _cursorIndexOfManifestationUrl = _cursor.getColumnIndexOrThrow("manifestationUrl");
      final int _cursorIndexOfManifestationDuration = _cursor.getColumnIndexOrThrow("manifestationDuration");
      final int _cursorIndexOfRefStationName = _cursor.getColumnIndexOrThrow("refStationName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
      final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final DownloadPodcastEntity[] _result = new DownloadPodcastEntity[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDiffusionTitle;
        _tmpDiffusionTitle = _cursor.getString(_cursorIndexOfDiffusionTitle);
        final Long _tmpDiffusionDate;
        if (_cursor.isNull(_cursorIndexOfDiffusionDate)) {
          _tmpDiffusionDate = null;
        } else {
          _tmpDiffusionDate = _cursor.getLong(_cursorIndexOfDiffusionDate);
        }
        final String _tmpDiffusionDescription;
        _tmpDiffusionDescription = _cursor.getString(_cursorIndexOfDiffusionDescription);
        final String _tmpShowId;
        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        final String _tmpShowTitle;
        _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
        final String _tmpShowArtId;
        _tmpShowArtId = _cursor.getString(_cursorIndexOfShowArtId);
        final String _tmpShowArtPath;
        _tmpShowArtPath = _cursor.getString(_cursorIndexOfShowArtPath);
        final String _tmpManifestationUrl;
        _tmpManifestationUrl = _cursor.getString(_cursorIndexOfManifestationUrl);
        final int _tmpManifestationDuration;
        _tmpManifestationDuration = _cursor.getInt(_cursorIndexOfManifestationDuration);
        final String _tmpRefStationName;
        _tmpRefStationName = _cursor.getString(_cursorIndexOfRefStationName);
        final DownloadStatus _tmpStatus;
        // Named _tmp_1 because _tmp already holds the bound status argument in this method.
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __converters.toStatus(_tmp_1);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpDownloadedTime;
        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        // Same positional constructor call as the other reads; keep its order in step with them.
        _result[_index] = new DownloadPodcastEntity(_tmpId,_tmpDiffusionTitle,_tmpDiffusionDate,_tmpDiffusionDescription,_tmpShowId,_tmpShowTitle,_tmpShowArtId,_tmpShowArtPath,_tmpManifestationUrl,_tmpManifestationDuration,_tmpRefStationName,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpCreationTime,_tmpDownloadedTime,_tmpFilePath);
        _index++;
      }
      return _result;
    } finally {
      // Cursor and query are freed even if a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadPodcastEntity[] getAllByStatusDesc(DownloadStatus status) {
    // Mirror of getAllByStatusAsc: newest downloadedTime first, and among equal downloadedTime the
    // newer creationTime first.
    final String _sql = "SELECT * FROM download_podcast WHERE status = ? ORDER BY downloadedTime DESC, creationTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // Same conversion and NULL behaviour as the ascending variant: a null from toName yields an
    // empty result.
    _tmp = __converters.toName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDiffusionTitle = _cursor.getColumnIndexOrThrow("diffusionTitle");
      final int _cursorIndexOfDiffusionDate = _cursor.getColumnIndexOrThrow("diffusionDate");
      final int _cursorIndexOfDiffusionDescription = _cursor.getColumnIndexOrThrow("diffusionDescription");
      final int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("showId");
      final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
      final int _cursorIndexOfShowArtId = _cursor.getColumnIndexOrThrow("showArtId");
      final int _cursorIndexOfShowArtPath = _cursor.getColumnIndexOrThrow("showArtPath");
      final int _cursorIndexOfManifestationUrl = _cursor.getColumnIndexOrThrow("manifestationUrl");
      final int _cursorIndexOfManifestationDuration = _cursor.getColumnIndexOrThrow("manifestationDuration");
      final int _cursorIndexOfRefStationName = _cursor.getColumnIndexOrThrow("refStationName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
      final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      // Sized from the filtered row count, so no match gives an empty array.
      final DownloadPodcastEntity[] _result = new DownloadPodcastEntity[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDiffusionTitle;
        _tmpDiffusionTitle = _cursor.getString(_cursorIndexOfDiffusionTitle);
        final Long _tmpDiffusionDate;
        if (_cursor.isNull(_cursorIndexOfDiffusionDate)) {
          _tmpDiffusionDate = null;
        } else {
          _tmpDiffusionDate = _cursor.getLong(_cursorIndexOfDiffusionDate);
        }
        final String _tmpDiffusionDescription;
        _tmpDiffusionDescription = _cursor.getString(_cursorIndexOfDiffusionDescription);
        final String _tmpShowId;
        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        final String _tmpShowTitle;
        _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
        final String _tmpShowArtId;
        _tmpShowArtId = _cursor.getString(_cursorIndexOfShowArtId);
        final String _tmpShowArtPath;
        _tmpShowArtPath = _cursor.getString(_cursorIndexOfShowArtPath);
        final String _tmpManifestationUrl;
        _tmpManifestationUrl = _cursor.getString(_cursorIndexOfManifestationUrl);
        final int _tmpManifestationDuration;
        _tmpManifestationDuration = _cursor.getInt(_cursorIndexOfManifestationDuration);
        final String _tmpRefStationName;
        _tmpRefStationName = _cursor.getString(_cursorIndexOfRefStationName);
        final DownloadStatus _tmpStatus;
        // Named _tmp_1 to avoid clashing with the bound-argument variable _tmp above.
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __converters.toStatus(_tmp_1);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpDownloadedTime;
        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result[_index] = new DownloadPodcastEntity(_tmpId,_tmpDiffusionTitle,_tmpDiffusionDate,_tmpDiffusionDescription,_tmpShowId,_tmpShowTitle,_tmpShowArtId,_tmpShowArtPath,_tmpManifestationUrl,_tmpManifestationDuration,_tmpRefStationName,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpCreationTime,_tmpDownloadedTime,_tmpFilePath);
        _index++;
      }
      return _result;
    } finally {
      // Releases the cursor and query on both normal return and exception.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAllByStatusCount(DownloadStatus status) {
    // COUNT(id) counts only rows whose id is non-null, so it can differ from the length of
    // getAllByStatusAsc for the same status if a row has a NULL id.
    final String _sql = "SELECT COUNT(id) FROM download_podcast WHERE status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    // Converted and bound as in the status queries, so a null from toName counts zero rows.
    _tmp = __converters.toName(status);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _result;
      // An aggregate query returns one row even when nothing matches, so this normally reads 0
      // from that row. The else branch only guards against an empty cursor.
      if(_cursor.moveToFirst()) {
        // Column 0 is the only column the COUNT query selects.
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

  @Override
  public DownloadPodcastEntity getById(String id) {
    // Looks up one row by exact id and returns null when none matches, including when id itself is
    // null, since id = NULL never matches.
    final String _sql = "SELECT * FROM download_podcast WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The id is bound before the query is run.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDiffusionTitle = _cursor.getColumnIndexOrThrow("diffusionTitle");
      final int _cursorIndexOfDiffusionDate = _cursor.getColumnIndexOrThrow("diffusionDate");
      final int _cursorIndexOfDiffusionDescription = _cursor.getColumnIndexOrThrow("diffusionDescription");
      final int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("showId");
      final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
      final int _cursorIndexOfShowArtId = _cursor.getColumnIndexOrThrow("showArtId");
      final int _cursorIndexOfShowArtPath = _cursor.getColumnIndexOrThrow("showArtPath");
      final int _cursorIndexOfManifestationUrl = _cursor.getColumnIndexOrThrow("manifestationUrl");
      final int _cursorIndexOfManifestationDuration = _cursor.getColumnIndexOrThrow("manifestationDuration");
      final int _cursorIndexOfRefStationName = _cursor.getColumnIndexOrThrow("refStationName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
      final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      final DownloadPodcastEntity _result;
      // Only the first row is read. If several rows shared the id, the rest would be ignored, and
      // which one comes first is not fixed because the query has no ORDER BY.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDiffusionTitle;
        _tmpDiffusionTitle = _cursor.getString(_cursorIndexOfDiffusionTitle);
        final Long _tmpDiffusionDate;
        if (_cursor.isNull(_cursorIndexOfDiffusionDate)) {
          _tmpDiffusionDate = null;
        } else {
          _tmpDiffusionDate = _cursor.getLong(_cursorIndexOfDiffusionDate);
        }
        final String _tmpDiffusionDescription;
        _tmpDiffusionDescription = _cursor.getString(_cursorIndexOfDiffusionDescription);
        final String _tmpShowId;
        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        final String _tmpShowTitle;
        _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
        final String _tmpShowArtId;
        _tmpShowArtId = _cursor.getString(_cursorIndexOfShowArtId);
        final String _tmpShowArtPath;
        _tmpShowArtPath = _cursor.getString(_cursorIndexOfShowArtPath);
        final String _tmpManifestationUrl;
        _tmpManifestationUrl = _cursor.getString(_cursorIndexOfManifestationUrl);
        final int _tmpManifestationDuration;
        _tmpManifestationDuration = _cursor.getInt(_cursorIndexOfManifestationDuration);
        final String _tmpRefStationName;
        _tmpRefStationName = _cursor.getString(_cursorIndexOfRefStationName);
        final DownloadStatus _tmpStatus;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        // Status text goes through toStatus exactly as in the array-returning reads.
        _tmpStatus = __converters.toStatus(_tmp);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpDownloadedTime;
        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        _result = new DownloadPodcastEntity(_tmpId,_tmpDiffusionTitle,_tmpDiffusionDate,_tmpDiffusionDescription,_tmpShowId,_tmpShowTitle,_tmpShowArtId,_tmpShowArtPath,_tmpManifestationUrl,_tmpManifestationDuration,_tmpRefStationName,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpCreationTime,_tmpDownloadedTime,_tmpFilePath);
      } else {
        // Callers must handle null, since a missing id is reported this way rather than by an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      // Both resources are freed whether a row was found or not.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadPodcastEntity[] getByIds(String[] id) {
    // Builds the IN list at call time, with one placeholder per id. For example, three ids give
    // SELECT * FROM download_podcast WHERE id IN (?,?,?). A null array throws NullPointerException
    // at id.length.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM download_podcast WHERE id IN (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the number of ids; there are no other placeholders.
    final int _argCount = 0 + _inputSize;
    // Acquired with exactly as many argument slots as placeholders appended above.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds ids in array order starting at index 1. A null element is bound as NULL, which matches
    // no row inside IN.
    for (String _item : id) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Every placeholder has been bound before the query runs.
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfDiffusionTitle = _cursor.getColumnIndexOrThrow("diffusionTitle");
      final int _cursorIndexOfDiffusionDate = _cursor.getColumnIndexOrThrow("diffusionDate");
      final int _cursorIndexOfDiffusionDescription = _cursor.getColumnIndexOrThrow("diffusionDescription");
      final int _cursorIndexOfShowId = _cursor.getColumnIndexOrThrow("showId");
      final int _cursorIndexOfShowTitle = _cursor.getColumnIndexOrThrow("showTitle");
      final int _cursorIndexOfShowArtId = _cursor.getColumnIndexOrThrow("showArtId");
      final int _cursorIndexOfShowArtPath = _cursor.getColumnIndexOrThrow("showArtPath");
      final int _cursorIndexOfManifestationUrl = _cursor.getColumnIndexOrThrow("manifestationUrl");
      final int _cursorIndexOfManifestationDuration = _cursor.getColumnIndexOrThrow("manifestationDuration");
      final int _cursorIndexOfRefStationName = _cursor.getColumnIndexOrThrow("refStationName");
      final int _cursorIndexOfStatus = _cursor.getColumnIndexOrThrow("status");
      final int _cursorIndexOfDownloadedBytes = _cursor.getColumnIndexOrThrow("downloadedBytes");
      final int _cursorIndexOfTotalBytes = _cursor.getColumnIndexOrThrow("totalBytes");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creationTime");
      final int _cursorIndexOfDownloadedTime = _cursor.getColumnIndexOrThrow("downloadedTime");
      final int _cursorIndexOfFilePath = _cursor.getColumnIndexOrThrow("filePath");
      // One slot per matching row, not per input id. An id listed twice still yields its row once,
      // ids that match nothing add no slot, and because there is no ORDER BY the order need not
      // follow the input array.
      final DownloadPodcastEntity[] _result = new DownloadPodcastEntity[_cursor.getCount()];
      int _index = 0;
      while(_cursor.moveToNext()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDiffusionTitle;
        _tmpDiffusionTitle = _cursor.getString(_cursorIndexOfDiffusionTitle);
        final Long _tmpDiffusionDate;
        if (_cursor.isNull(_cursorIndexOfDiffusionDate)) {
          _tmpDiffusionDate = null;
        } else {
          _tmpDiffusionDate = _cursor.getLong(_cursorIndexOfDiffusionDate);
        }
        final String _tmpDiffusionDescription;
        _tmpDiffusionDescription = _cursor.getString(_cursorIndexOfDiffusionDescription);
        final String _tmpShowId;
        _tmpShowId = _cursor.getString(_cursorIndexOfShowId);
        final String _tmpShowTitle;
        _tmpShowTitle = _cursor.getString(_cursorIndexOfShowTitle);
        final String _tmpShowArtId;
        _tmpShowArtId = _cursor.getString(_cursorIndexOfShowArtId);
        final String _tmpShowArtPath;
        _tmpShowArtPath = _cursor.getString(_cursorIndexOfShowArtPath);
        final String _tmpManifestationUrl;
        _tmpManifestationUrl = _cursor.getString(_cursorIndexOfManifestationUrl);
        final int _tmpManifestationDuration;
        _tmpManifestationDuration = _cursor.getInt(_cursorIndexOfManifestationDuration);
        final String _tmpRefStationName;
        _tmpRefStationName = _cursor.getString(_cursorIndexOfRefStationName);
        final DownloadStatus _tmpStatus;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStatus);
        _tmpStatus = __converters.toStatus(_tmp);
        final long _tmpDownloadedBytes;
        _tmpDownloadedBytes = _cursor.getLong(_cursorIndexOfDownloadedBytes);
        final long _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getLong(_cursorIndexOfTotalBytes);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        final long _tmpDownloadedTime;
        _tmpDownloadedTime = _cursor.getLong(_cursorIndexOfDownloadedTime);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        // Positional constructor call shared with the other reads; keep its order aligned with
        // them.
        _result[_index] = new DownloadPodcastEntity(_tmpId,_tmpDiffusionTitle,_tmpDiffusionDate,_tmpDiffusionDescription,_tmpShowId,_tmpShowTitle,_tmpShowArtId,_tmpShowArtPath,_tmpManifestationUrl,_tmpManifestationDuration,_tmpRefStationName,_tmpStatus,_tmpDownloadedBytes,_tmpTotalBytes,_tmpCreationTime,_tmpDownloadedTime,_tmpFilePath);
        _index++;
      }
      return _result;
    } finally {
      // Frees the cursor and query even when mapping fails.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(String[] id) {
    // Compiles a new statement for each call instead of using a shared one, because the number of
    // placeholders depends on how many ids are passed. Three ids give DELETE FROM download_podcast
    // WHERE id IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM download_podcast WHERE id IN (");
    final int _inputSize = id.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled from the freshly built SQL; its placeholder count equals id.length.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding happens before the transaction opens, and null elements become NULL and delete
    // nothing.
    for (String _item : id) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    // The delete runs in a transaction, so either every matching row is removed or, if execution
    // throws, none is.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
