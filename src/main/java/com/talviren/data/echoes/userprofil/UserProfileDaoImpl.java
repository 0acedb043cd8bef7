/*
 * Runs the user profile queries against the given Room database. The constructor builds one
 * insertion adapter per table, each holding an INSERT OR REPLACE statement and a bind step, and
 * each insert method wraps one adapter call in a transaction. Reads either block the caller, run
 * as suspend calls on Room's executor, or, for the locale preference, return a Flow that reruns
 * whenever that table changes. ConsumeType passes through DatabaseConverters both when written and
 * when queried, so the stored text and the query parameter agree. All brand weight lists are built
 * by readBrandWeights.
 */
package com.talviren.data.echoes.userprofil;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.talviren.data.access.local.database.DatabaseConverters;
import com.talviren.data.echoes.userprofil.model.UserProfileBrandWeightDto;
import com.talviren.data.echoes.userprofil.model.UserProfileConsumeTypeWeightDto;
import com.talviren.data.echoes.userprofil.model.UserProfileLocalePrefDto;
import com.talviren.data.echoes.userprofil.model.UserProfileStationWeightDto;
import com.talviren.domain.userprofile.model.ConsumeType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of UserProfileDao over the user_profile_* tables.
 */
public final class UserProfileDaoImpl implements UserProfileDao {
    /**
     * The database shared by every query, transaction and insertion adapter of this DAO.
     */
    private final RoomDatabase __db;

    /**
     * Each adapter is created once in the constructor and reused for every insert into its table.
     */
    private final EntityInsertionAdapter<UserProfileBrandWeightDto> __insertionAdapterOfBrandWeight;

    private final EntityInsertionAdapter<UserProfileConsumeTypeWeightDto> __insertionAdapterOfConsumeTypeWeight;

    private final EntityInsertionAdapter<UserProfileLocalePrefDto> __insertionAdapterOfLocalePref;

    private final EntityInsertionAdapter<UserProfileStationWeightDto> __insertionAdapterOfStationWeight;

    public UserProfileDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBrandWeight = new EntityInsertionAdapter<UserProfileBrandWeightDto>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE deletes any row whose unique key clashes before inserting, so a brand
                // keeps a single weight row.
                return "INSERT OR REPLACE INTO `user_profile_brand_weights` (`brand_id`,`weight`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, UserProfileBrandWeightDto entity) {
                // Placeholders are 1-based and follow the column list in createQuery: 1 is
                // brand_id, 2 is weight.
                stmt.bindString(1, entity.getBrandId());
                // Weight is stored as a double and read back with getFloat, so 0.1f widened here
                // narrows back to exactly 0.1f.
                stmt.bindDouble(2, entity.getWeight());
            }
        };
        this.__insertionAdapterOfConsumeTypeWeight = new EntityInsertionAdapter<UserProfileConsumeTypeWeightDto>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `user_profile_consume_type_weights` (`consume_type`,`weight`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, UserProfileConsumeTypeWeightDto entity) {
                // The same converter turns the enum into text in getConsumeTypeWeight, so the
                // written key and the queried key match; a null result is bound as NULL.
                final String _tmp = DatabaseConverters.fromConsumeType(entity.getConsumeType());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                stmt.bindDouble(2, entity.getWeight());
            }
        };
        this.__insertionAdapterOfLocalePref = new EntityInsertionAdapter<UserProfileLocalePrefDto>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `user_profile_locale_prefs` (`brand_id`,`station_id`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, UserProfileLocalePrefDto entity) {
                stmt.bindString(1, entity.getBrandId());
                // station_id is nullable, so null is bound as SQL NULL instead of being passed to
                // bindString.
                if (entity.getStationId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, entity.getStationId());
                }
            }
        };
        this.__insertionAdapterOfStationWeight = new EntityInsertionAdapter<UserProfileStationWeightDto>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `user_profile_station_weights` (`station_id`,`weight`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, UserProfileStationWeightDto entity) {
                stmt.bindString(1, entity.getStationId());
                stmt.bindDouble(2, entity.getWeight());
            }
        };
    }

    /**
     * Blocking single-key read. Zero rows give null, and the shared readBrandWeights does the
     * column mapping.
     */
    @Override
    public UserProfileBrandWeightDto getBrandWeight(String brandId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profile_brand_weights WHERE brand_id = ?", 1);
        _statement.bindString(1, brandId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final List<UserProfileBrandWeightDto> _result = readBrandWeights(_cursor);
            return _result.isEmpty() ? null : _result.get(0);
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Delegates to queryBrandWeights, so both names run the same query.
     */
    @Override
    public Object getBrandWeightsByIds(Collection<String> brandIds, Continuation<? super List<UserProfileBrandWeightDto>> continuation) {
        return queryBrandWeights(brandIds, continuation);
    }

    @Override
    public Object queryBrandWeights(Collection<String> brandIds, Continuation<? super List<UserProfileBrandWeightDto>> continuation) {
        // The IN list is built at call time with one placeholder per id: three ids give IN
        // (?,?,?).
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM user_profile_brand_weights WHERE brand_id IN (");
        StringUtil.appendPlaceholders(_stringBuilder, brandIds.size());
        _stringBuilder.append(")");
        // The argument count must equal the number of placeholders, so both come from
        // brandIds.size().
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), brandIds.size());
        int _argIndex = 1;
        // Ids bind in the collection's iteration order from index 1. A duplicate id binds twice,
        // but a matching row is still returned once.
        for (String _item : brandIds) {
            _statement.bindString(_argIndex, _item);
            _argIndex++;
        }
        // Runs on Room's query executor outside a transaction; the cancellation signal lets a
        // cancelled coroutine stop the query.
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<UserProfileBrandWeightDto>>() {
            @Override
            public List<UserProfileBrandWeightDto> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    return readBrandWeights(_cursor);
                } finally {
                    _cursor.close();
                    // The statement is released inside the callable because it serves this single
                    // run.
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getConsumeTypeWeight(ConsumeType type, Continuation<? super UserProfileConsumeTypeWeightDto> continuation) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profile_consume_type_weights WHERE consume_type = ?", 1);
        // If the converter returns null, NULL is bound, and consume_type = NULL never matches in
        // SQL, so the call returns null.
        final String _tmp = DatabaseConverters.fromConsumeType(type);
        if (_tmp == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, _tmp);
        }
        return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<UserProfileConsumeTypeWeightDto>() {
            @Override
            public UserProfileConsumeTypeWeightDto call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up before moveToFirst, so a missing column throws even
                    // when no row matches.
                    final int _cursorIndexOfConsumeType = CursorUtil.getColumnIndexOrThrow(_cursor, "consume_type");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    // No row stored for this type, so the suspend call returns null.
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    // The stored text is turned back into the enum; a NULL column, or text the
                    // converter maps to null, ends in the exception below rather than a weight
                    // with no type.
                    final ConsumeType _tmpConsumeType = DatabaseConverters.toConsumeType(_cursor.isNull(_cursorIndexOfConsumeType) ? null : _cursor.getString(_cursorIndexOfConsumeType));
                    if (_tmpConsumeType == null) {
                        throw new IllegalStateException("Expected NON-NULL 'com.talviren.domain.userprofile.model.ConsumeType', but it was NULL.");
                    }
                    // Only the first row is read, and the weight comes back as a float.
                    return new UserProfileConsumeTypeWeightDto(_tmpConsumeType, _cursor.getFloat(_cursorIndexOfWeight));
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    /**
     * Emits null while the brand has no stored preference, then the current row after each change
     * to the table.
     */
    @Override
    public Flow<UserProfileLocalePrefDto> observeSelectedLocaleStationId(String brandId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM user_profile_locale_prefs WHERE brand_id = ?", 1);
        _statement.bindString(1, brandId);
        // Invalidation is per table, so a write for any brand's row reruns this query and emits
        // again, even when this brand's row is unchanged.
        return CoroutinesRoom.createFlow(__db, false, new String[] {"user_profile_locale_prefs"}, new Callable<UserProfileLocalePrefDto>() {
            @Override
            public UserProfileLocalePrefDto call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
                    final int _cursorIndexOfStationId = CursorUtil.getColumnIndexOrThrow(_cursor, "station_id");
                    if (!_cursor.moveToFirst()) {
                        return null;
                    }
                    return new UserProfileLocalePrefDto(
                        _cursor.getString(_cursorIndexOfBrandId),
                        _cursor.isNull(_cursorIndexOfStationId) ? null : _cursor.getString(_cursorIndexOfStationId));
                } finally {
                    // Only the cursor closes per run; the statement stays bound to brandId for the
                    // reruns.
                    _cursor.close();
                }
            }

            // The statement returns to Room's pool when the callable is collected, since no run
            // knows it is the last.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
     * back.
     */
    @Override
    public void insertBrandWeight(UserProfileBrandWeightDto weight) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBrandWeight.insert(weight);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The true flag makes Room run the callable on its transaction executor, while the callable
     * still opens and ends the transaction itself.
     */
    @Override
    public Object insertConsumeTypeWeights(UserProfileConsumeTypeWeightDto weight, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfConsumeTypeWeight.insert(weight);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Same transaction pattern as insertBrandWeight. Once it commits,
     * observeSelectedLocaleStationId collectors receive the replaced row.
     */
    @Override
    public void insertLocalePreference(UserProfileLocalePrefDto localePreference) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLocalePref.insert(localePreference);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same single-insert transaction as insertBrandWeight, keyed by station_id.
     */
    @Override
    public void insertStationWeight(UserProfileStationWeightDto weight) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfStationWeight.insert(weight);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Shared reader for the three brand weight queries. It walks every remaining row, and
     * getBrandWeight keeps only the first.
     */
    private static List<UserProfileBrandWeightDto> readBrandWeights(Cursor _cursor) {
        final int _cursorIndexOfBrandId = CursorUtil.getColumnIndexOrThrow(_cursor, "brand_id");
        final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
        // The list is sized to the row count; an empty cursor gives an empty list, which
        // getBrandWeight turns into null.
        final List<UserProfileBrandWeightDto> _result = new ArrayList<UserProfileBrandWeightDto>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            _result.add(new UserProfileBrandWeightDto(_cursor.getString(_cursorIndexOfBrandId), _cursor.getFloat(_cursorIndexOfWeight)));
        }
        return _result;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
