/*
 * Repository backed by the Room DAO, converting each alarm between model and entity with
 * Alarm.Mapper on the way in and out.
 */
package fr.talviren.alarm.data.repository

import fr.talviren.alarm.data.datasource.room.AlarmDAO
import fr.talviren.alarm.model.Alarm

class AlarmRepositoryImpl(private val alarmDAO: AlarmDAO)
    : AlarmRepository {

    private val mapper = Alarm.Mapper()

    override fun insertOrUpdate(alarm: Alarm) {
        alarmDAO.saveAll(mapper.toEntity(alarm))
    }

    override fun findAll(): Array<Alarm> =
            alarmDAO.findAll().map { mapper.fromEntity(it) }.toTypedArray()

    /**
     * A missing id yields null without calling the mapper.
     */
    override fun findById(id: Long): Alarm? = alarmDAO.findById(id)?.let { mapper.fromEntity(it) }

    override fun deleteAll() = alarmDAO.deleteAll()

    override fun deleteById(id: Long) = alarmDAO.deleteById(id)
}
