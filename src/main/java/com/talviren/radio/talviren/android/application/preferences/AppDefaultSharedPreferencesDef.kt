/*
 * Gives the shared preferences layer its keys, default and entry values, all taken from this app's
 * string and bool resources. Each member is a getter, so the resource is looked up through the
 * Context on every read, not cached.
 */
package com.talviren.radio.talviren.android.application.preferences

import android.content.Context

import com.talviren.echoes.core.data.access.local.prefs.defaultshared.DefaultSharedPreferencesDef
import com.talviren.radio.talviren.android.R

class AppDefaultSharedPreferencesDef(private val context: Context) :
    DefaultSharedPreferencesDef {

    override val notificationsActivationKey: String get() = context.getString(
        R.string.settings_notifications_activation_key,
    )

    override val streamingAutoPlayActivationKey: String get() = context.getString(
        R.string.settings_streaming_autoplay_activation_key,
    )

    /**
     * This is the only boolean member, read with getBoolean; a missing resource would throw
     * Resources.NotFoundException when read.
     */
    override val streamingAutoPlayDefaultValue: Boolean get() = context.resources.getBoolean(
        R.bool.settings_streaming_autoplay_default_value,
    )

    override val streamQualityCellularKey: String get() = context.getString(
        R.string.settings_stream_quality_cellular_key,
    )

    override val streamQualityWiFiKey: String get() = context.getString(
        R.string.settings_stream_quality_wifi_key,
    )

    override val streamQualityLowEntryValue: String get() = context.getString(
        R.string.settings_stream_quality_low_entry_value,
    )

    override val streamQualityHighEntryValue: String get() = context.getString(
        R.string.settings_stream_quality_high_entry_value,
    )
}
