/*
 * Room DAO for station_top_show, shaped like the search table but with brand_name in place of
 * station_name. Shows are saved with insert-or-replace, read back per brand in ordering order with
 * a row cap, and wiped by clearAll. Each write opens its own transaction on the injected
 * RoomDatabase.
 */
package com.talviren.echoes.core.data.echoes.topshow.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.talviren.echoes.core.data.echoes.topshow.entity.StationTopShow;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class StationTopShowDao_Impl implements StationTopShowDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfStationTopShow;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public StationTopShowDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfStationTopShow = new EntityInsertionAdapter<StationTopShow>(db) {
      @Override
      public String createQuery() {
        // A row that clashes on a primary or unique key replaces the stored one rather than being
        // rejected, so re-saving a list refreshes it.
        return "INSERT OR REPLACE INTO `station_top_show`(`id`,`art_id`,`category`,`title`,`brand_name`,`ordering`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StationTopShow value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getArtId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getArtId());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        // brand_name is stored as a plain string and later matched with =. In SQLite that
        // comparison is case-sensitive unless the column declares another collation, so the stored
        // value and the lookup argument must be spelled identically.
        if (value.getBrandName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBrandName());
        }
        if (value.getOrdering() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getOrdering());
        }
      }
    };
    this.__preparedStmtOfClearAll = new SharedSQLiteStatement(db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM station_top_show";
        return _query;
      }
    };
  }

  @Override
  public void createOrUpdate(final StationTopShow... topShows) {
    // All rows share one transaction, which commits only if every insert returns. A single failure
    // rolls back the whole batch.
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfStationTopShow.insert(topShows);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    // Acquired before the transaction and released in finally after it, so the cached DELETE
    // statement can serve the next call even after an exception.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClearAll.acquire();
    this.db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
      this.__preparedStmtOfClearAll.release(_stmt);
    }
  }

  @Override
  public List<StationTopShow> getAllByBrandName(final String brandName, final int limit) {
    // Two placeholders: the brand name at index 1 and the row cap at index 2. Rows are sorted by
    // ordering as stored.
    final String _sql = "SELECT * FROM station_top_show WHERE brand_name = ? ORDER BY ordering ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null brandName binds SQL NULL, and "brand_name = NULL" is never true. Null therefore
    // yields an empty list, not the rows that have no brand.
    if (brandName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, brandName);
    }
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no limit, so -1 returns every row for the brand and 0
    // returns an empty list. For example, with three rows and limit 2, the first two by ordering
    // come back.
    _statement.bindLong(_argIndex, limit);
    final Cursor _cursor = this.db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfArtId = _cursor.getColumnIndexOrThrow("art_id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfBrandName = _cursor.getColumnIndexOrThrow("brand_name");
      final int _cursorIndexOfOrdering = _cursor.getColumnIndexOrThrow("ordering");
      final List<StationTopShow> _result = new ArrayList<StationTopShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StationTopShow _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpArtId;
        _tmpArtId = _cursor.getString(_cursorIndexOfArtId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpBrandName;
        _tmpBrandName = _cursor.getString(_cursorIndexOfBrandName);
        final String _tmpOrdering;
        _tmpOrdering = _cursor.getString(_cursorIndexOfOrdering);
        _item = new StationTopShow(_tmpId,_tmpArtId,_tmpCategory,_tmpTitle,_tmpBrandName,_tmpOrdering);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping finished or threw: it frees the cursor and hands the query back to
      // Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
