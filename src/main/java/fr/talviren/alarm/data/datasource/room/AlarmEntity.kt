/*
 * Room row for the alarm table; a null id lets the database assign one on insert, and days is
 * stored through a list-to-string converter.
 */
package fr.talviren.alarm.data.datasource.room

import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey

@Entity(tableName = "alarm")
data class AlarmEntity(
        @PrimaryKey(autoGenerate = true)
        val id: Long? = null,
        val days: List<Int>,
        val hour: Int,
        val minute: Int,
        val volume: Int,
        val enable: Boolean,
        val snoozeAtMillis: Long,
        val customValue: String,
        val theme: String,
        val snoozeTimeInMillis: Long)
