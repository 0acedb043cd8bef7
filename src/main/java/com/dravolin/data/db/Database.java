package com.dravolin.data.db;

import androidx.room.RoomDatabase;

/**
 * Room database whose only table is madvertiselocations. Database_Impl supplies the
 * implementation.
 */
public abstract class Database extends RoomDatabase {

    /**
     * Get the instance of {@link LocationDao}
     *
     * This dao should handle all the queries made on the "madvertiselocations" table
     */
    public abstract LocationDao locationDao();
}
