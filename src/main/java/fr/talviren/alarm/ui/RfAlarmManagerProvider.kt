package fr.talviren.alarm.ui

import android.content.Context
import fr.talviren.alarm.RfAlarmManager

/**
 * Supplies the alarm manager instance for the given context.
 */
internal class RfAlarmManagerProvider(private val context: Context) : () -> RfAlarmManager {
    /**
     * Resolves the instance on every call rather than once at construction.
     */
    override fun invoke(): RfAlarmManager = RfAlarmManager.newInstance(context)
}
