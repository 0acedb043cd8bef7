/*
 * Registers a Koin factory for Strings. It checks the current locale's language, but both branches
 * return LocaleStrings.
 */
package app.ui.screen

import androidx.compose.ui.text.intl.Locale
import strings.Strings
import org.koin.dsl.module
import translations.LocaleStrings

val appModule = module {
    factory<Strings> {
        run localeConfig@{
            return@localeConfig if (Locale.current.language == "en") {
                LocaleStrings
            } else {
                LocaleStrings
            }

        }
    }
}
