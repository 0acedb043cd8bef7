/*
 * Int extensions that test and name playback state codes, media type codes and ExoPlayer states,
 * plus a PendingIntent flag helper. State predicates compare exact values, while most media type
 * predicates test bits, so a combined type such as 17 satisfies isLive, isTimeShift and
 * isLiveTimeShift at once.
 */
@file:JvmName("ExtensionsKt")

package com.talviren.player.playback


/**
 * These predicates test exact state codes 0..11, which are the same codes named in
 * asPlayBackStateLabel.
 */
fun Int.isNone(): Boolean = this == 0

fun Int.isStopped(): Boolean = this == 1

fun Int.isPaused(): Boolean = this == 2

fun Int.isPlaying(): Boolean = this == 3

fun Int.isFastForwarding(): Boolean = this == 4

fun Int.isRewinding(): Boolean = this == 5

fun Int.isBuffering(): Boolean = this == 6

fun Int.isError(): Boolean = this == 7

fun Int.isConnecting(): Boolean = this == 8

fun Int.isSkippingToPrevious(): Boolean = this == 9

fun Int.isSkippingToNext(): Boolean = this == 10

fun Int.isSkippingToQueueItem(): Boolean = this == 11

/**
 * Any type with bit 0x01 passes, so both time shift types pass, but TYPE_AOD_OFFLINE (0x102)
 * does not.
 */
fun Int.isTimeShift(): Boolean = (this and 1) == 1

/**
 * This is a bit test, so TYPE_LIVE_TIME_SHIFT (0x11) also counts as live.
 */
fun Int.isLive(): Boolean = (this and 16) == 16

/**
 * Both bits 0x10 and 0x01 are needed; for example, 0x11 passes and 0x10 fails.
 */
fun Int.isLiveTimeShift(): Boolean = (this and 17) == 17

/**
 * Bit 0x100 test: true for TYPE_AOD, TYPE_AOD_TIME_SHIFT and TYPE_AOD_OFFLINE.
 */
fun Int.isAod(): Boolean = (this and 256) == 256

/**
 * An exact comparison, unlike the other type checks, so only 0x101 qualifies.
 */
fun Int.isAodTimeShift(): Boolean = this == 257

/**
 * Order matters: live time shift must be tested before isLive, which it also satisfies.
 * Anything unmatched, including TYPE_UNKNOWN and TYPE_AOD_OFFLINE, is labelled "AOD".
 */
fun Int.asLabel(): String = when {
    // Example: 17 and 17 is 17, so it matches here; 16 fails here (16 and 17 is 16) but matches
    // isLive; 257 fails both live tests.
    isLiveTimeShift() -> "LIVE TIME SHIFT"
    isLive() -> "LIVE"
    // Exact match, so 258 falls through to "AOD" even though it passes isAod.
    isAodTimeShift() -> "AOD TIME SHIFT"
    else -> "AOD"
}

/**
 * Names the ExoPlayer Player.STATE_* values 1..4; any other value gives "UNKNOWN".
 */
fun Int.asExoPlayerStateLabel(): String = when (this) {
    // Values 1 to 4 follow ExoPlayer's STATE_IDLE to STATE_ENDED order; RfExoPlayer logs its state
    // callbacks with this label.
    1 -> "STATE_IDLE"
    2 -> "STATE_BUFFERING"
    3 -> "STATE_READY"
    4 -> "STATE_ENDED"
    else -> "UNKNOWN"
}

// Adds PendingIntent.FLAG_IMMUTABLE (0x04000000) to the given flags.
fun Int.getWithImmutableFlag(): Int = this or 67108864

/**
 * Codes outside 0..11 yield "UNKNOWN".
 */
fun Int.asPlayBackStateLabel(): String = when (this) {
    // Same codes as the predicates above, so 3 gives "STATE_PLAYING" and isPlaying is true for it.
    0 -> "STATE_NONE"
    1 -> "STATE_STOPPED"
    2 -> "STATE_PAUSED"
    3 -> "STATE_PLAYING"
    4 -> "STATE_FAST_FORWARDING"
    5 -> "STATE_REWINDING"
    6 -> "STATE_BUFFERING"
    7 -> "STATE_ERROR"
    8 -> "STATE_CONNECTING"
    9 -> "STATE_SKIPPING_TO_PREVIOUS"
    10 -> "STATE_SKIPPING_TO_NEXT"
    11 -> "STATE_SKIPPING_TO_QUEUE_ITEM"
    else -> "UNKNOWN"
}
