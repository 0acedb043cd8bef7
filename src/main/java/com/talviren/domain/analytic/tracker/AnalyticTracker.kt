/*
 * Trackers override only the events they need, since every method has an empty body. Only AOD play
 * gets a Station.
 */
package com.talviren.domain.analytic.tracker

import android.os.Bundle
import com.talviren.domain.account.model.UserStatusEntity
import com.talviren.domain.station.Station

/**
 * Base of the trackers told about AOD and preroll playback and about user status changes. Every
 * event does nothing unless the tracker overrides it.
 */
abstract class AnalyticTracker {
    open fun onAodPlay(stationEntity: Station, args: Bundle?) {
    }

    open fun onAodPause(args: Bundle?) {
    }

    open fun onAodStop(args: Bundle?) {
    }

    open fun onPrerollPlay(args: Bundle?) {
    }

    open fun onPrerollPause(args: Bundle?) {
    }

    open fun onPrerollStop(args: Bundle?) {
    }

    /**
     * Called with the new status, whichever UserStatusEntity case it is.
     */
    open fun onUserStatusChanged(userStatusEntity: UserStatusEntity) {
    }
}
