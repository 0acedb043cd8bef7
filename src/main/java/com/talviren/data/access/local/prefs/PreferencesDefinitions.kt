/*
 * Leaves keys and defaults to each implementation; defaultFlagKey and defaultPreferenceKey come
 * without a paired default, and the notifications key is computed by a function.
 */
package com.talviren.data.access.local.prefs

/**
 * Keys and defaults of the default preferences, shared with the settings screen.
 */
interface PreferencesDefinitions {
    val themeKey: String
    val themeDefaultValue: String
    val autoplayOrderKey: String
    val autoplayOrderDefaultValue: String
    val defaultPreferenceKey: String
    val defaultSettingKey: String
    val defaultSettingDefaultValue: Boolean
    val defaultFlagKey: String

    fun notificationsKey(): String
}
