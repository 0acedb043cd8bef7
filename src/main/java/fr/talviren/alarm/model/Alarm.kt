/*
 * Defines the alarm model and its two translations: to and from the stored AlarmEntity, and to and
 * from the Bundle carried by the ring intent. The constructors are called positionally, so each
 * pair must list the same fields in the same order.
 */
package fr.talviren.alarm.model

import android.os.Bundle
import fr.talviren.alarm.data.datasource.room.AlarmEntity

/**
 * One alarm of the set; a null [alarmId] means it is not stored yet. [days] holds
 * java.util.Calendar day constants; an empty list makes a one-shot alarm.
 */
data class Alarm(
    val alarmId: Long? = null,
    val days: List<Int> = emptyList(),
    val hour: Int = 8,
    val minute: Int = 0,
    val volume: Int = 5,
    val enabled: Boolean = true,
    val snoozeAtMillis: Long = 0L,
    val customValue: String = "",
    val theme: Theme = Theme.DEFAULT,
    val snoozeTimeInMillis: Long = 9 * 60 * 1000L
) {

    /**
     * Stored and bundled by name, so renaming or removing a constant makes old values fall back to
     * DEFAULT.
     */
    enum class Theme { DEFAULT, INTER, INFO, BLEU, FIP, MUSIQUE, CULTURE, MOUV }

    class Mapper {
        /**
         * The theme is saved as its name; the ordinal is never stored.
         */
        fun toEntity(alarm: Alarm) = AlarmEntity(
            alarm.alarmId, alarm.days, alarm.hour, alarm.minute, alarm.volume, alarm.enabled,
            alarm.snoozeAtMillis, alarm.customValue, alarm.theme.name, alarm.snoozeTimeInMillis
        )

        fun fromEntity(entity: AlarmEntity) = Alarm(
            entity.id, entity.days, entity.hour, entity.minute, entity.volume, entity.enable,
            entity.snoozeAtMillis, entity.customValue, theme(entity.theme), entity.snoozeTimeInMillis
        )

        fun toBundle(alarm: Alarm) = Bundle().apply {
            // The id key is written only for a stored alarm, which lets fromBundle restore a null
            // id.
            alarm.alarmId?.let { putLong(KEY_ID, it) }
            // Copied into an ArrayList because putIntegerArrayList takes only that type.
            putIntegerArrayList(KEY_DAYS, ArrayList(alarm.days))
            putInt(KEY_HOUR, alarm.hour)
            putInt(KEY_MINUTE, alarm.minute)
            putInt(KEY_VOLUME, alarm.volume)
            putBoolean(KEY_ENABLED, alarm.enabled)
            putLong(KEY_SNOOZE_AT, alarm.snoozeAtMillis)
            putString(KEY_CUSTOM_VALUE, alarm.customValue)
            putString(KEY_THEME, alarm.theme.name)
            putLong(KEY_SNOOZE_TIME, alarm.snoozeTimeInMillis)
        }

        /**
         * Missing keys give the Bundle defaults (0, false, an empty list or string), not the Alarm
         * defaults, so an empty bundle yields hour 0 and a disabled alarm.
         */
        fun fromBundle(bundle: Bundle) = Alarm(
            if (bundle.containsKey(KEY_ID)) bundle.getLong(KEY_ID) else null,
            bundle.getIntegerArrayList(KEY_DAYS).orEmpty(),
            bundle.getInt(KEY_HOUR),
            bundle.getInt(KEY_MINUTE),
            bundle.getInt(KEY_VOLUME),
            bundle.getBoolean(KEY_ENABLED),
            bundle.getLong(KEY_SNOOZE_AT),
            bundle.getString(KEY_CUSTOM_VALUE).orEmpty(),
            theme(bundle.getString(KEY_THEME)),
            bundle.getLong(KEY_SNOOZE_TIME)
        )

        /**
         * Matches names exactly; a null or unknown name gives DEFAULT instead of throwing as
         * valueOf would.
         */
        private fun theme(name: String?) = Theme.values().firstOrNull { it.name == name } ?: Theme.DEFAULT
    }

    companion object {
        private const val KEY_ID = "fr.talviren.alarm.ALARM_ID"
        private const val KEY_DAYS = "fr.talviren.alarm.ALARM_DAYS"
        private const val KEY_HOUR = "fr.talviren.alarm.ALARM_HOUR"
        private const val KEY_MINUTE = "fr.talviren.alarm.ALARM_MINUTE"
        private const val KEY_VOLUME = "fr.talviren.alarm.ALARM_VOLUME"
        private const val KEY_ENABLED = "fr.talviren.alarm.ALARM_ENABLED"
        private const val KEY_SNOOZE_AT = "fr.talviren.alarm.ALARM_SNOOZE_AT"
        private const val KEY_CUSTOM_VALUE = "fr.talviren.alarm.ALARM_CUSTOM_VALUE"
        private const val KEY_THEME = "fr.talviren.alarm.ALARM_THEME"
        private const val KEY_SNOOZE_TIME = "fr.talviren.alarm.ALARM_SNOOZE_TIME"
    }
}
