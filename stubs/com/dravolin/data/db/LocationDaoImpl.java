// Stand-in for part of the Dravolin location SDK (not served): the DAO implementation Room would
// generate for LocationDao; it needs no type converters.
package com.dravolin.data.db;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

public final class LocationDaoImpl implements LocationDao {
    private final RoomDatabase database;

    public LocationDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
