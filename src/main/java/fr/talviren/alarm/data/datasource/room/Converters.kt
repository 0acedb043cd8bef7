/*
 * Converts an int list to a semicolon-joined string for Room, and back.
 */
package fr.talviren.alarm.data.datasource.room

import android.arch.persistence.room.TypeConverter

class Converters {
    @TypeConverter
    fun fromString(value: String): List<Int> {
        // Blank pieces are skipped and non-numeric ones throw; "1; 2" gives [1, 2].
        return value.split(";").filter { it.trim().isNotEmpty() }.map { it.trim().toInt() }
    }

    @TypeConverter
    fun fromArrayList(list: List<Int>): String {
        return list.joinToString(LIST_INT_DELEMITER)
    }

    companion object {

        private const val LIST_INT_DELEMITER = ";"
    }
}
