package player.display

import androidx.compose.ui.text.intl.Locale
import app.di15.PlayerLabelMapper
import org.koin.dsl.module

/**
 * Koin module dedicated to provide the player locale based on the current
 * device language.
 */
internal val localeModule = module {
    // A factory re-reads the device language each time a locale is requested.
    factory<PlayerLabelMapper> { resolveLocale() }
}

private fun resolveLocale(): PlayerLabelMapper {
    val language = Locale.current.language

    // Both branches return the French labels, so the language currently never changes the
    // result.
    return if (language == "en") PlayerLabelMapper() else PlayerLabelMapper()
}
