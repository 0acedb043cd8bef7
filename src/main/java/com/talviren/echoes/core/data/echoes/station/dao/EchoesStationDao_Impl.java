/*
 * Implements the station DAO over a Room database with hand-bound SQL. Inserts go through an
 * EntityInsertionAdapter whose statement is INSERT OR REPLACE into the stations table. Reads run
 * SELECT * and map each cursor row back to an EchoesStation. RefStation is stored as text through
 * DatabaseConverters in both directions, and the other eight fields are plain strings. Inserts run
 * in a transaction, and reads release their cursor and pooled query in finally.
 */
package com.talviren.echoes.core.data.echoes.station.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.database.Cursor;

import com.talviren.echoes.core.data.access.local.database.DatabaseConverters;
import com.talviren.echoes.core.data.echoes.station.entity.EchoesStation;
import com.talviren.echoes.core.data.echoes.station.enums.RefStation;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class EchoesStationDao_Impl implements EchoesStationDao {
  /**
   * Used both for the adapter's statements and for transaction control and queries.
   */
  private final RoomDatabase __db;

  /**
   * Declared without a type argument, so insert(stations) is an unchecked call; that is why the
   * class suppresses unchecked warnings.
   */
  private final EntityInsertionAdapter __insertionAdapterOfEchoesStation;

  public EchoesStationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEchoesStation = new EntityInsertionAdapter<EchoesStation>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the 1-based indices used in bind(): ref_station is 1 and
        // stream_live_hd is 9. With OR REPLACE, a row that breaks a uniqueness constraint replaces
        // the old row instead of aborting the insert.
        return "INSERT OR REPLACE INTO `stations`(`ref_station`,`title`,`short_title`,`image_url`,`baseline`,`station_name`,`locale_name`,`stream_live_sd`,`stream_live_hd`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EchoesStation value) {
        final String _tmp;
        // The enum is written as whatever the converter returns. A null result becomes SQL NULL in
        // column 1.
        _tmp = DatabaseConverters.toName(value.getRefStation());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getShortTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getShortTitle());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getBaseline() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBaseline());
        }
        if (value.getStationName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStationName());
        }
        if (value.getLocaleName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getLocaleName());
        }
        if (value.getStreamLiveSd() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStreamLiveSd());
        }
        if (value.getStreamLiveHd() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getStreamLiveHd());
        }
      }
    };
  }

  @Override
  public void insertStations(EchoesStation... stations) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfEchoesStation.insert(stations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EchoesStation> getAll() {
    final String _sql = "SELECT * FROM stations";
    // The query has no bind arguments. RoomSQLiteQuery objects come from a pool, so this one is
    // released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final Cursor _cursor = __db.query(_statement);
    try {
      // Indices are looked up once by name, so the mapping does not depend on SELECT * column
      // order. A missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfRefStation = _cursor.getColumnIndexOrThrow("ref_station");
      final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("title");
      final int _cursorIndexOfShortTitle = _cursor.getColumnIndexOrThrow("short_title");
      final int _cursorIndexOfImageUrl = _cursor.getColumnIndexOrThrow("image_url");
      final int _cursorIndexOfBaseline = _cursor.getColumnIndexOrThrow("baseline");
      final int _cursorIndexOfStationName = _cursor.getColumnIndexOrThrow("station_name");
      final int _cursorIndexOfLocaleName = _cursor.getColumnIndexOrThrow("locale_name");
      final int _cursorIndexOfStreamLiveSd = _cursor.getColumnIndexOrThrow("stream_live_sd");
      final int _cursorIndexOfStreamLiveHd = _cursor.getColumnIndexOrThrow("stream_live_hd");
      // The list is sized from the row count. Rows arrive in whatever order SQLite returns, since
      // there is no ORDER BY.
      final List<EchoesStation> _result = new ArrayList<EchoesStation>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final EchoesStation _item;
        final RefStation _tmpRefStation;
        // A NULL column yields null from getString, and that null is passed to the converter
        // unchanged.
        _tmpRefStation = DatabaseConverters.fromStationName(_cursor.getString(_cursorIndexOfRefStation));
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpShortTitle;
        _tmpShortTitle = _cursor.getString(_cursorIndexOfShortTitle);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpBaseline;
        _tmpBaseline = _cursor.getString(_cursorIndexOfBaseline);
        final String _tmpStationName;
        _tmpStationName = _cursor.getString(_cursorIndexOfStationName);
        final String _tmpLocaleName;
        _tmpLocaleName = _cursor.getString(_cursorIndexOfLocaleName);
        final String _tmpStreamLiveSd;
        _tmpStreamLiveSd = _cursor.getString(_cursorIndexOfStreamLiveSd);
        final String _tmpStreamLiveHd;
        _tmpStreamLiveHd = _cursor.getString(_cursorIndexOfStreamLiveHd);
        // Arguments follow the same column order as the insert statement, ref_station first.
        _item = new EchoesStation(_tmpRefStation,_tmpTitle,_tmpShortTitle,_tmpImageUrl,_tmpBaseline,_tmpStationName,_tmpLocaleName,_tmpStreamLiveSd,_tmpStreamLiveHd);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
