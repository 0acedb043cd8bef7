/*
 * Supplies French wording for guide dates in two variants. ForAccessibility puts a French
 * preposition ("de", "d'" or "du") before each text, and LabelOnly returns the bare words. Callers
 * choose the yesterday, today or tomorrow label themselves and use formatDate for any other day.
 */
package epg

import kotlinx.datetime.LocalDate
import kotlinx.datetime.format
import app.library.DateFormats

sealed interface DateLabels {
    data object ForAccessibility : DateLabels {
        private val todayText: String = "d'Aujourd'hui"
        private val yesterdayText: String = "de Hier"
        private val tomorrowText: String = "de Demain"
        override val yesterdayLabel: String
            get() {
                return yesterdayText
            }
        override val tomorrowLabel: String
            get() {
                return tomorrowText
            }
        override val todayLabel: String
            get() {
                return todayText
            }
        override fun formatDate(date: LocalDate): String {
            // For a date D, this returns "du " followed by D in DateFormats.CurrentFormat, while
            // LabelOnly returns the same text without the prefix.
            return "du ${date.format(DateFormats.CurrentFormat)}"
        }
    }

    data object LabelOnly : DateLabels {
        private val todayText: String = "Aujourd'hui"
        private val yesterdayText: String = "Hier"
        private val tomorrowText: String = "Demain"
        override val yesterdayLabel: String
            get() {
                return yesterdayText
            }
        override val tomorrowLabel: String
            get() {
                return tomorrowText
            }
        override val todayLabel: String
            get() {
                return todayText
            }
        override fun formatDate(date: LocalDate): String {
            return date.format(DateFormats.CurrentFormat)
        }
    }

    val yesterdayLabel: String
    val tomorrowLabel: String
    val todayLabel: String
    /**
     * Called only for dates that are not yesterday, today or tomorrow, since those three use the
     * fixed labels above.
     */
    fun formatDate(date: LocalDate): String
}
