package com.talviren.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * BroadcastReceiver that promotes the PlayerService to a foreground service.
 *
 * The interesting stuff is not here but in the PlayerService.
 */
class OnPlayerStartBroadcastReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // Does nothing when no PlayerServiceManager instance exists. Context and intent are never
        // read.
        PlayerServiceManager.instance?.setServiceInForeground()
    }

    companion object {
        const val ON_PLAYER_START_ALARM_ACTION =
            "com.talviren.player.ON_PLAYER_START_ALARM_ACTION"
    }
}
