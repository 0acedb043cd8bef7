/*
 * Implements UserProfileDao with Room over four tables: locale preferences, brand weights, station
 * weights and recently listened stations. The constructor builds one insertion adapter per table
 * plus a shared delete statement, all tied to the same RoomDatabase, and the insert and clean
 * methods reuse them inside a transaction. Each query method acquires a pooled RoomSQLiteQuery,
 * binds its one argument, maps the cursor to entities and releases both cursor and query in
 * finally. RefBrand and RefStation values cross the database boundary as strings through
 * DatabaseConverters: toName on the way in, fromBrandName or fromStationName on the way out.
 */
package com.talviren.echoes.core.data.echoes.userprofil.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.talviren.echoes.core.data.access.local.database.DatabaseConverters;
import com.talviren.echoes.core.data.echoes.station.enums.RefBrand;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileBrandWeight;
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileLocalePref;
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileRecentListenedStations;
import com.talviren.echoes.core.data.echoes.userprofil.entity.UserProfileStationWeight;

import java.util.ArrayList;
import java.util.List;

public class UserProfileDao_Impl implements UserProfileDao {
  /**
   * Shared by every adapter, statement and query here; all transactions and queries run on it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter __insertionAdapterOfUserProfileLocalePref;

  private final EntityInsertionAdapter __insertionAdapterOfUserProfileBrandWeight;

  private final EntityInsertionAdapter __insertionAdapterOfUserProfileStationWeight;

  private final EntityInsertionAdapter __insertionAdapterOfUserProfileRecentListenedStations;

  private final SharedSQLiteStatement __preparedStmtOfCleanRecentListenedStations;

  /**
   * Adapters are built once per DAO; each pairs an SQL string with a bind method that copies one
   * entity's fields into the 1-based ? placeholders in column order.
   */
  public UserProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserProfileLocalePref = new EntityInsertionAdapter<UserProfileLocalePref>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row whose key conflicts with an existing one overwrite it
        // instead of raising a constraint error, so saving a preference again updates it.
        return "INSERT OR REPLACE INTO `user_profile_locale_prefs`(`ref_brand`,`ref_station`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileLocalePref value) {
        final String _tmp;
        _tmp = DatabaseConverters.toName(value.getRefBrand());
        // A null name from the converter is bound as SQL NULL, since bindString does not take
        // null; the same pattern is used for every enum column below.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = DatabaseConverters.toName(value.getRefStation());
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
      }
    };
    this.__insertionAdapterOfUserProfileBrandWeight = new EntityInsertionAdapter<UserProfileBrandWeight>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_profile_brand_weights`(`ref_brand`,`weight`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileBrandWeight value) {
        final String _tmp;
        _tmp = DatabaseConverters.toName(value.getRefBrand());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // The weight goes in as a double; getBrandWeight reads it back with getFloat, so it
        // returns with float precision.
        stmt.bindDouble(2, value.getWeight());
      }
    };
    this.__insertionAdapterOfUserProfileStationWeight = new EntityInsertionAdapter<UserProfileStationWeight>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `user_profile_station_weights`(`ref_station`,`weight`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileStationWeight value) {
        final String _tmp;
        _tmp = DatabaseConverters.toName(value.getRefStation());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        stmt.bindDouble(2, value.getWeight());
      }
    };
    this.__insertionAdapterOfUserProfileRecentListenedStations = new EntityInsertionAdapter<UserProfileRecentListenedStations>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, inserting a station that conflicts with a stored row on a key replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `user_profile_recent_listened_stations`(`ref_station`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserProfileRecentListenedStations value) {
        final String _tmp;
        _tmp = DatabaseConverters.toName(value.getRefStation());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    // Kept as a SharedSQLiteStatement so the same compiled DELETE can be reused across calls;
    // whatever is acquired from it has to be released.
    this.__preparedStmtOfCleanRecentListenedStations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM user_profile_recent_listened_stations";
        return _query;
      }
    };
  }

  @Override
  public void insertLocalePref(UserProfileLocalePref... prefs) {
    // The whole varargs batch is inserted in one transaction: if any row fails, endTransaction
    // runs without setTransactionSuccessful and every row of this call is rolled back. An empty
    // array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfileLocalePref.insert(prefs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBrandWeight(UserProfileBrandWeight... weights) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfileBrandWeight.insert(weights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertStationWeight(UserProfileStationWeight... weights) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfileStationWeight.insert(weights);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertRecentListenedStations(UserProfileRecentListenedStations... stations) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserProfileRecentListenedStations.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void cleanRecentListenedStations() {
    // The statement is acquired before the transaction and released only after endTransaction, in
    // finally, so it goes back to the shared slot even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfCleanRecentListenedStations.acquire();
    __db.beginTransaction();
    try {
      // Deletes every row in the table, with no filter.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfCleanRecentListenedStations.release(_stmt);
    }
  }

  @Override
  public UserProfileLocalePref getLocalePrefByBrand(RefBrand refBrand) {
    final String _sql = "SELECT * FROM user_profile_locale_prefs WHERE ref_brand = ? LIMIT 1";
    // Acquires a pooled query object sized for one bind argument; release in finally hands it
    // back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = DatabaseConverters.toName(refBrand);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    // Both the cursor and the pooled query are released in finally, whether the mapping succeeds
    // or throws.
    final Cursor _cursor = __db.query(_statement);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a column, so a
      // schema mismatch fails at once rather than reading a wrong index.
      final int _cursorIndexOfRefBrand = _cursor.getColumnIndexOrThrow("ref_brand");
      final int _cursorIndexOfRefStation = _cursor.getColumnIndexOrThrow("ref_station");
      final UserProfileLocalePref _result;
      // LIMIT 1 and moveToFirst read at most one row; with no matching brand the method returns
      // null, so callers must handle a missing preference.
      if(_cursor.moveToFirst()) {
        final RefBrand _tmpRefBrand;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRefBrand);
        _tmpRefBrand = DatabaseConverters.fromBrandName(_tmp_1);
        final RefStation _tmpRefStation;
        final String _tmp_2;
        _tmp_2 = _cursor.getString(_cursorIndexOfRefStation);
        _tmpRefStation = DatabaseConverters.fromStationName(_tmp_2);
        _result = new UserProfileLocalePref(_tmpRefBrand,_tmpRefStation);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserProfileBrandWeight getBrandWeight(RefBrand refBrand) {
    // Same shape as getLocalePrefByBrand: one bound brand name, at most one row, null when absent.
    final String _sql = "SELECT * FROM user_profile_brand_weights WHERE ref_brand = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = DatabaseConverters.toName(refBrand);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRefBrand = _cursor.getColumnIndexOrThrow("ref_brand");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final UserProfileBrandWeight _result;
      if(_cursor.moveToFirst()) {
        final RefBrand _tmpRefBrand;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRefBrand);
        _tmpRefBrand = DatabaseConverters.fromBrandName(_tmp_1);
        final float _tmpWeight;
        // Read as float: a weight stored as 0.1 comes back as the nearest float, 0.1f, not the
        // double 0.1.
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _result = new UserProfileBrandWeight(_tmpRefBrand,_tmpWeight);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public UserProfileStationWeight getStationWeight(RefStation refStation) {
    final String _sql = "SELECT * FROM user_profile_station_weights WHERE ref_station = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    final String _tmp;
    _tmp = DatabaseConverters.toName(refStation);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRefStation = _cursor.getColumnIndexOrThrow("ref_station");
      final int _cursorIndexOfWeight = _cursor.getColumnIndexOrThrow("weight");
      final UserProfileStationWeight _result;
      if(_cursor.moveToFirst()) {
        final RefStation _tmpRefStation;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfRefStation);
        _tmpRefStation = DatabaseConverters.fromStationName(_tmp_1);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _result = new UserProfileStationWeight(_tmpRefStation,_tmpWeight);
      } else {
        // No stored weight for the station gives null rather than a default weight.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<UserProfileRecentListenedStations> getRecentListenedStations(
      final int limitItemNumber) {
    // There is no ORDER BY, so SQLite does not promise which rows fill the limit or in what order
    // they come back.
    final String _sql = "SELECT * FROM user_profile_recent_listened_stations LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long; in SQLite a negative value means no limit, and 0 yields an
    // empty list. With 5 requested and 3 rows stored, the list holds 3.
    _statement.bindLong(_argIndex, limitItemNumber);
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfRefStation = _cursor.getColumnIndexOrThrow("ref_station");
      // Presized to the cursor's row count, which already reflects the LIMIT.
      final List<UserProfileRecentListenedStations> _result = new ArrayList<UserProfileRecentListenedStations>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RefStation _tmpRefStation;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfRefStation);
        _tmpRefStation = DatabaseConverters.fromStationName(_tmp);
        final UserProfileRecentListenedStations _item;
        _item = new UserProfileRecentListenedStations(_tmpRefStation);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
