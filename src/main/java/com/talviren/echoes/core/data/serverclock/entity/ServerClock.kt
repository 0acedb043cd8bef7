package com.talviren.echoes.core.data.serverclock.entity

/**
 * Server clock entity.
 */
class ServerClock {

    /** Server clock in milliseconds. */
    var serverClockMillis: Long = 0L

    /** Last time update in milliseconds. */
    var lastTimeUpdateMillis: Long = 0L
}
