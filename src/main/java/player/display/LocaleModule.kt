package player.display

import androidx.compose.ui.text.intl.Locale
import locale.PlayerLocale
import localization.DefaultPlayerLocale
import org.koin.dsl.module

/**
 * Koin module dedicated to provide the player locale based on the current
 * device language.
 */
internal val localeModule = module {
    // A factory re-reads the device language each time a locale is requested.
    factory<PlayerLocale> { resolveLocale() }
}

private fun resolveLocale(): PlayerLocale {
    val language = Locale.current.language

    // Both branches return DefaultPlayerLocale, so the language currently never changes the
    // result.
    return if (language == "en") DefaultPlayerLocale else DefaultPlayerLocale
}
