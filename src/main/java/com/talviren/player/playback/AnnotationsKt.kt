/*
 * Names a media type code by exact match: for example 17 gives "TYPE_LIVE_TIME_SHIFT", while 18
 * gives "UNKNOWN".
 */
@file:JvmName("AnnotationsKt")

package com.talviren.player.playback


/**
 * Gives the ConstantsKt name for an exact media type value. Any other value yields "UNKNOWN",
 * including unlisted bit combinations; 0 gives "TYPE_UNKNOWN".
 */
fun Int.asMediaTypeLabel(): String = when (this) {
    0 -> "TYPE_UNKNOWN"
    16 -> "TYPE_LIVE"
    17 -> "TYPE_LIVE_TIME_SHIFT"
    256 -> "TYPE_AOD"
    257 -> "TYPE_AOD_TIME_SHIFT"
    258 -> "TYPE_AOD_OFFLINE"
    else -> "UNKNOWN"
}
