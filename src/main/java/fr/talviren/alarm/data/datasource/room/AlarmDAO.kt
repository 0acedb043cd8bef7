/*
 * Room data-access interface for the alarm table, reading and deleting all rows or one row by id.
 */
package fr.talviren.alarm.data.datasource.room

import android.arch.persistence.room.Dao
import android.arch.persistence.room.Insert
import android.arch.persistence.room.OnConflictStrategy
import android.arch.persistence.room.Query
import android.content.Context

@Dao
interface AlarmDAO {

    /**
     * REPLACE overwrites a row whose id already exists, so saving serves for both insert and
     * update.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveAll(vararg entities: AlarmEntity)

    @Query("SELECT * FROM alarm")
    fun findAll(): Array<AlarmEntity>

    @Query("SELECT * FROM alarm WHERE id = :id")
    fun findById(id: Long): AlarmEntity?

    @Query("DELETE FROM alarm")
    fun deleteAll()

    @Query("DELETE FROM alarm WHERE id = :alarmId")
    fun deleteById(alarmId: Long)

    class Builder(val context: Context) {
        fun build(): AlarmDAO {
            return AlarmSQLiteDAO(context)
        }
    }
}
