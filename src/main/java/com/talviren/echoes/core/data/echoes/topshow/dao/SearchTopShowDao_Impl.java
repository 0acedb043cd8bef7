/*
 * Room DAO for the search_top_show table and its six text columns. Rows go in through an
 * insert-or-replace adapter and come out through a query sorted by ordering, while clearAll
 * deletes every row. Each write runs in its own transaction on the shared RoomDatabase. The delete
 * statement is reused across calls by acquiring and releasing it.
 */
package com.talviren.echoes.core.data.echoes.topshow.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.talviren.echoes.core.data.echoes.topshow.entity.SearchTopShow;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class SearchTopShowDao_Impl implements SearchTopShowDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter __insertionAdapterOfSearchTopShow;

  private final SharedSQLiteStatement __preparedStmtOfClearAll;

  public SearchTopShowDao_Impl(RoomDatabase db) {
    this.db = db;
    this.__insertionAdapterOfSearchTopShow = new EntityInsertionAdapter<SearchTopShow>(db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a primary or unique key remove the stored row
        // before the new one is inserted. Saving the same show twice therefore updates it instead
        // of failing.
        return "INSERT OR REPLACE INTO `search_top_show`(`id`,`art_id`,`category`,`title`,`station_name`,`ordering`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SearchTopShow value) {
        // Placeholders are 1-based and follow the column list in the query. A null field is bound
        // with bindNull and stored as SQL NULL.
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
        if (value.getStationName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStationName());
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
        final String _query = "DELETE FROM search_top_show";
        return _query;
      }
    };
  }

  @Override
  public void createOrUpdate(final SearchTopShow... topShows) {
    // All rows are written in one transaction. If any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row. An empty array commits an empty
    // transaction.
    this.db.beginTransaction();
    try {
      this.__insertionAdapterOfSearchTopShow.insert(topShows);
      this.db.setTransactionSuccessful();
    } finally {
      this.db.endTransaction();
    }
  }

  @Override
  public void clearAll() {
    // The shared statement is acquired before the transaction and released in finally after it
    // ends, so it goes back for reuse even when the delete throws.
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
  public List<SearchTopShow> getAll() {
    // ordering is bound and read as a String. If it is stored as text, the sort compares
    // characters, so "10" comes before "9".
    final String _sql = "SELECT * FROM search_top_show ORDER BY ordering ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = this.db.query(_statement);
    try {
      final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
      final int _cursorIndexOfArtId = _cursor.getColumnIndexOrThrow("art_id");
      final int _cursorIndexOfCategory = _cursor.getColumnIndexOrThrow("category");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("station_name");
      final int _cursorIndexOfOrdering = _cursor.getColumnIndexOrThrow("ordering");
      // The getColumnIndexOrThrow calls above fail fast if the table lacks a column. The list is
      // presized to the cursor's row count, and an empty table yields an empty list, never null.
      final List<SearchTopShow> _result = new ArrayList<SearchTopShow>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SearchTopShow _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpArtId;
        _tmpArtId = _cursor.getString(_cursorIndexOfArtId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        final String _tmpOrdering;
        _tmpOrdering = _cursor.getString(_cursorIndexOfOrdering);
        _item = new SearchTopShow(_tmpId,_tmpArtId,_tmpCategory,_tmpTitle,_tmpStationName,_tmpOrdering);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs whether mapping finished or threw: it closes the cursor and returns the query object
      // to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }
}
