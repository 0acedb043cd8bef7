/*
 * Implements FavouriteShowDao over a Room database, storing favourite shows in the favourite_show
 * table. The constructor prepares two reusable statements: an insert-or-replace adapter that binds
 * each FavouriteShow field to a placeholder, and a delete-by-id statement. Inserts and deletes run
 * inside a database transaction. Each read acquires a pooled RoomSQLiteQuery, maps cursor rows
 * into FavouriteShow objects by column name, and closes the cursor and releases the query in a
 * finally block. The category value is written to, and read back from, the theme column.
 */
package com.talviren.echoes.core.data.echoes.favouriteshow.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.arch.persistence.room.util.StringUtil;
import android.database.Cursor;

import com.talviren.echoes.core.data.echoes.favouriteshow.entity.FavouriteShow;

import java.util.ArrayList;
import java.util.List;

public class FavouriteShowDao_Impl implements FavouriteShowDao {
  /**
   * The database every statement and query runs against; it also owns the transactions opened in
   * insert and deleteById.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfFavouriteShow;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public FavouriteShowDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavouriteShow = new EntityInsertionAdapter<FavouriteShow>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite replace a row that clashes on a unique or primary key
        // constraint, so writing such a row again overwrites it instead of raising an error.
        return "INSERT OR REPLACE INTO `favourite_show`(`id`,`title`,`theme`,`art_id`,`station_name`,`creation_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavouriteShow value) {
        // Placeholders 1 to 6 follow the column list above, in order; each String that is null is
        // bound as SQL NULL instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // The category value goes into the theme column, the same column the reads below map back
        // into the category argument.
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getArtId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getArtId());
        }
        if (value.getStationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStationName());
        }
        // creation_time comes from a primitive long, so it needs no null branch; getAll sorts on
        // this value.
        stmt.bindLong(6, value.getCreationTime());
      }
    };
    // The shared statement is compiled once and handed out by acquire; it must be given back with
    // release so later calls can reuse it.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favourite_show WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(FavouriteShow... favouriteShows) {
    // All rows from one call commit together: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavouriteShow.insert(favouriteShows);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(String id) {
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it is returned even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    __db.beginTransaction();
    try {
      // A null id is bound as SQL NULL; since id = NULL is never true in SQL, such a call deletes
      // nothing.
      if (id == null) {
        _stmt.bindNull(1);
      } else {
        _stmt.bindString(1, id);
      }
      // The count of deleted rows is ignored, so deleting an absent id passes silently.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public List<FavouriteShow> getAll() {
    // Newest favourites come first, by creation_time descending; rows with equal times have no
    // defined order.
    final String _sql = "SELECT * FROM favourite_show ORDER BY creation_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if the result lacks one of these columns.
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("theme");
      final int _cursorIndexOfArtId = _cursor.getColumnIndexOrThrow("art_id");
      final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("station_name");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creation_time");
      // The list is presized from the row count; an empty table gives an empty list, not null.
      final List<FavouriteShow> _result = new ArrayList<FavouriteShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouriteShow _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpArtId;
        _tmpArtId = _cursor.getString(_cursorIndexOfArtId);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item = new FavouriteShow(_tmpId,_tmpTitle,_tmpCategory,_tmpArtId,_tmpStationName,_tmpCreationTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released in finally, so both happen even if row
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAllShowIds() {
    // DISTINCT drops repeated ids, and with no ORDER BY the order of the returned ids is not
    // defined.
    final String _sql = "SELECT DISTINCT(id) FROM favourite_show";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        // The query yields a single column, so it is read at index 0.
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FavouriteShow getById(String id) {
    // No ordering or limit is set; if several rows shared an id, whichever row the cursor returns
    // first would be used.
    final String _sql = "SELECT * FROM favourite_show WHERE id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("theme");
      final int _cursorIndexOfArtId = _cursor.getColumnIndexOrThrow("art_id");
      final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("station_name");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creation_time");
      final FavouriteShow _result;
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpArtId;
        _tmpArtId = _cursor.getString(_cursorIndexOfArtId);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _result = new FavouriteShow(_tmpId,_tmpTitle,_tmpCategory,_tmpArtId,_tmpStationName,_tmpCreationTime);
      } else {
        // No matching row, or a null id that = ? cannot match, gives null rather than an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FavouriteShow> getByIds(List<String> ids) {
    // The IN list gets one placeholder per id, so the SQL text depends on the list size: three ids
    // give IN (?,?,?), with the values bound to positions 1, 2 and 3.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM favourite_show WHERE id IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      // The index advances once per element, null ones included, so each value stays on its own
      // placeholder.
      _argIndex ++;
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("theme");
      final int _cursorIndexOfArtId = _cursor.getColumnIndexOrThrow("art_id");
      final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("station_name");
      final int _cursorIndexOfCreationTime = _cursor.getColumnIndexOrThrow("creation_time");
      // Rows come back in database order, not the order of ids; ids with no row are simply
      // missing, and repeating an id in the input does not repeat rows.
      final List<FavouriteShow> _result = new ArrayList<FavouriteShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FavouriteShow _item_1;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpArtId;
        _tmpArtId = _cursor.getString(_cursorIndexOfArtId);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        final long _tmpCreationTime;
        _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
        _item_1 = new FavouriteShow(_tmpId,_tmpTitle,_tmpCategory,_tmpArtId,_tmpStationName,_tmpCreationTime);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
