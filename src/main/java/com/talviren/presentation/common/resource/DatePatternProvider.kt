/*
 * Picks a date pattern for the current locale's country. A country found among the listed codes
 * gets a day-before-month pattern with no comma; any other country gets a comma after the weekday
 * and month before day. For example, "DE" gives "EEEE dd MMMM yyyy" and "US" gives "EEEE, MMMM dd
 * yyyy".
 */
package com.talviren.presentation.common.resource

import com.talviren.domain.utils.LocaleProvider
import javax.inject.Inject

class DatePatternProvider @Inject constructor(
    private val localeProvider: LocaleProvider,
) {
    fun getDatePattern(): String =
        if (EuropeCountries.entries.any {
                // An exact, case-sensitive string match, and getLocale() is called again for each
                // entry checked. A locale with no country matches no entry, so it gets the second
                // pattern.
                it.code == localeProvider.getLocale().country
            }
        ) {
            "EEEE dd MMMM yyyy"
        } else {
            "EEEE, MMMM dd yyyy"
        }

    companion object {
        /**
         * Only the code values are compared, and the entries are scanned one by one on every call.
         */
        private enum class EuropeCountries(val code: String) {
            ALBANIA_CODE("AL"),
            ANDORRA_CODE("AD"),
            ARMENIA_CODE("AM"),
            AUSTRIA_CODE("AT"),
            BELARUS_CODE("BY"),
            BELGIUM_CODE("BE"),
            BOSNIA_AND_HERZEGOVINA_CODE("BA"),
            BULGARIA_CODE("BG"),
            CROATIA_CODE("HR"),
            CYPRUS_CODE("CY"),
            CZECH_REPUBLIC_CODE("CZ"),
            DENMARK_CODE("DK"),
            ESTONIA_CODE("EE"),
            FINLAND_CODE("FI"),
            FRANCE_CODE("FR"),
            GEORGIA_CODE("GE"),
            GERMANY_CODE("DE"),
            GREECE_CODE("GR"),
            HUNGARY_CODE("HU"),
            ICELAND_CODE("IS"),
            IRELAND_CODE("IE"),
            ITALY_CODE("IT"),
            LIECHTENSTEIN_CODE("LI"),
            LATVIA_CODE("LV"),
            LITHUANIA_CODE("LT"),
            LUXEMBOURG_CODE("LU"),
            MALTA_CODE("MT"),
            MACEDONIA_CODE("MK"),
            MOLDOVA_CODE("MD"),
            MONACO_CODE("MC"),
            MONTENEGRO_CODE("ME"),
            NETHERLANDS_CODE("NL"),
            NORWAY_CODE("NO"),
            POLISH_CODE("PL"),
            PORTUGAL_CODE("PT"),
            ROMANIA_CODE("RO"),
            RUSSIAN_FEDERATION_CODE("RU"),
            SAN_MARINO_CODE("SK"),
            SERBIA_CODE("SM"),
            SLOVAKIA_CODE("RS"),
            SLOVENIA_CODE("SI"),
            SPAIN_CODE("ES"),
            SWEDEN_CODE("SE"),
            SWITZERLAND_CODE("CH"),
            TURKEY_CODE("TR"),
            UKRAINE_CODE("UA"),
            UK_CODE("GB"),
        }
    }
}
