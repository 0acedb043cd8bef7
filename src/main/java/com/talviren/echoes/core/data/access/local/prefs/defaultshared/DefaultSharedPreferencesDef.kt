/*
 * Declares the preference keys and values an implementation supplies for stream quality, autoplay
 * and notifications; only autoplay also has a default.
 */
package com.talviren.echoes.core.data.access.local.prefs.defaultshared

/**
 * This interface holds default shared preferences
 */
interface DefaultSharedPreferencesDef {
    val streamQualityCellularKey : String
    val streamQualityWiFiKey : String
    val streamQualityLowEntryValue: String
    val streamQualityHighEntryValue: String

    val streamingAutoPlayActivationKey: String
    val streamingAutoPlayDefaultValue: Boolean

    val notificationsActivationKey: String
}
