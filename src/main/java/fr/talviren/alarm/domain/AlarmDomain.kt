/*
 * Declares the alarm domain operations and builds its one implementation, wiring AlarmDomainImpl
 * to a repository over the DAO.
 */
package fr.talviren.alarm.domain

import android.content.Context
import fr.talviren.alarm.data.datasource.room.AlarmDAO
import fr.talviren.alarm.data.repository.AlarmRepositoryImpl
import fr.talviren.alarm.model.Alarm
import fr.talviren.alarm.model.NextAlarm

/**
 * Alarm set rules: every change is stored, the next ring is scheduled with the system, and a data
 * update broadcast goes out.
 */
interface AlarmDomain {
    fun getAll(): Array<Alarm>
    fun getNextAlarm(): NextAlarm?
    fun createOrUpdate(alarm: Alarm)
    fun delete(alarmId: Long)
    fun clearAll()
    fun onAlarmRang(alarm: Alarm)
    fun onAlarmSnooze(alarm: Alarm)

    companion object {
        // Both the domain and the DAO get the application context, so neither keeps a
        // shorter-lived context such as an Activity.
        fun newInstance(context: Context): AlarmDomain =
            AlarmDomainImpl(context.applicationContext, AlarmRepositoryImpl(AlarmDAO.Builder(context.applicationContext).build()))
    }
}
