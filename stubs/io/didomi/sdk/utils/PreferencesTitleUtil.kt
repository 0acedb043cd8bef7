// Stand-in for the Didomi SDK's preferences title helper (io.didomi.sdk.utils.PreferencesTitleUtil).
package io.didomi.sdk.utils

import android.view.View
import android.widget.TextView
import io.didomi.sdk.R
import io.didomi.sdk.config.ConfigurationRepository
import io.didomi.sdk.resources.LanguagesHelper

object PreferencesTitleUtil {
    /** The console's preferences title in the selected language, else the app's name. */
    fun getPreferencesTitle(configurationRepository: ConfigurationRepository, languagesHelper: LanguagesHelper): String =
        languagesHelper.getTranslatedText("preferences.content.title").takeUnless { it.isBlank() }
            ?: configurationRepository.appConfiguration.app.name

    /** Shows the title in the screen's header, when it has one. */
    fun displayPreferencesTitle(view: View, title: String) {
        view.findViewById<TextView>(R.id.didomi_preferences_title)?.text = title
    }
}
