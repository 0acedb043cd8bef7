/*
 * Pairs each UI theme with an integer id and with its counterpart in the alarm model's theme, and
 * resolves ids back to themes, falling back to DEFAULT.
 */
package fr.talviren.alarm.ui.model

enum class Theme(val themeId: Int, val alarmTheme: fr.talviren.alarm.model.Alarm.Theme) {
    /**
     * -1 marks the default theme; the other ids run from 0 to 6.
     */
    DEFAULT(themeId = -1, alarmTheme = fr.talviren.alarm.model.Alarm.Theme.DEFAULT),
    INTER(themeId = 0, alarmTheme = fr.talviren.alarm.model.Alarm.Theme.INTER),
    INFO(themeId = 1, alarmTheme = fr.talviren.alarm.model.Alarm.Theme.INFO),
    BLEU(themeId = 2, alarmTheme = fr.talviren.alarm.model.Alarm.Theme.BLEU),
    FIP(themeId = 3, alarmTheme = fr.talviren.alarm.model.Alarm.Theme.FIP),
    MUSIQUE(themeId = 4, alarmTheme = fr.talviren.alarm.model.Alarm.Theme.MUSIQUE),
    CULTURE(themeId = 5, alarmTheme = fr.talviren.alarm.model.Alarm.Theme.CULTURE),
    MOUV(themeId = 6, alarmTheme = fr.talviren.alarm.model.Alarm.Theme.MOUV);

    companion object {
        fun defaultTheme(): Theme = DEFAULT

        /**
         * Returns the first constant whose themeId equals the argument; an unknown id such as 7 or
         * -2 matches none and yields DEFAULT, as does -1.
         */
        fun fromThemeId(themeId: Int): Theme {
            return try {
                values().firstOrNull {
                    if (it.themeId == themeId) {
                        return@firstOrNull true
                    }
                    return@firstOrNull false
                } ?: defaultTheme()
            } catch (iae: IllegalArgumentException) {
                defaultTheme()
            }
        }
    }
}
