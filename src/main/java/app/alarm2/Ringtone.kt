package app.alarm2

/**
 * Represents the ringtone attached to an alarm.
 *
 */
data class Ringtone(
    val id: String,
    val mainColorRgbaHex: String,
    val iconId: String,
    val title: String,
    val isDark: Boolean,
)
