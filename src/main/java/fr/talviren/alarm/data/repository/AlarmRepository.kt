/*
 * Storage operations on alarm models, keyed by a Long id.
 */
package fr.talviren.alarm.data.repository

import fr.talviren.alarm.model.Alarm

interface AlarmRepository {

    fun insertOrUpdate(alarm: Alarm)
    fun findAll(): Array<Alarm>
    fun findById(id: Long): Alarm?
    fun deleteAll()
    fun deleteById(id: Long)

}
