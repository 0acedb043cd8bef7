/*
 * Wraps a tracking event key and converts it to and from a Bundle under KEY; a bundle without that
 * key yields an empty key.
 */
package fr.talviren.alarm.model

import android.os.Bundle

/**
 * A tracking event of the alarm library, named by its key.
 */
data class AlarmTrackEvent(val key: String) {

    class Mapper {
        fun toBundle(event: AlarmTrackEvent) = Bundle().apply { putString(KEY, event.key) }

        fun fromBundle(bundle: Bundle) = AlarmTrackEvent(bundle.getString(KEY).orEmpty())
    }

    companion object {
        const val KEY = "fr.talviren.alarm.ALARM_TRACK_EVENT_KEY"
    }
}
