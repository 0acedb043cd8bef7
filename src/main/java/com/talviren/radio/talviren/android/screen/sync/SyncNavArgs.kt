/*
 * Reads the two sync flags from a navigation bundle and turns them into the sync screen's first
 * event, carried by SyncEntry. For example, isSync false with isFirstSync true gives
 * SyncEvent.Start, and both false gives UpdateSync with isSuccess true.
 */
package com.talviren.radio.talviren.android.screen.sync

import android.os.Bundle
import androidx.navigation.NavArgs
import com.talviren.presentation.sync.statemachine.SyncUiStateMachine.Event.SyncEvent

/**
 * The sync screen's navigation arguments, as Safe Args would generate them: "isSync" from the sync
 * activity's intent, "isFirstSync" from the settings' action (no favourite songs service yet).
 */
data class SyncNavArgs(val isSync: Boolean = false, val isFirstSync: Boolean = false) : NavArgs {

    /** A sync is started when asked for; otherwise the service is already synced. */
    internal fun toSyncEntry() = SyncEntry(if (isSync || isFirstSync) SyncEvent.Start else SyncEvent.UpdateSync(isSuccess = true))

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SyncNavArgs {
            // Set before reading, so the bundle unparcels with this module's classes.
            bundle.classLoader = SyncNavArgs::class.java.classLoader
            // A missing key reads as false, the same default as the constructor, so an empty
            // bundle starts no sync.
            return SyncNavArgs(
                isSync = bundle.getBoolean("isSync", false),
                isFirstSync = bundle.getBoolean("isFirstSync", false),
            )
        }
    }
}

/** How the sync screen starts: the first event its view model handles. */
internal class SyncEntry(val firstEvent: SyncEvent)
