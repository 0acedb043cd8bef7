/*
 * Sorts a history snapshot's playback progress into states using fixed thresholds in seconds,
 * converted to milliseconds.
 */
package com.talviren.echoes.core.domain.history.model

private const val LISTENED_SECONDS_TO_BE_STARTED = 10
private const val REMAINING_SECONDS_TO_BE_LISTENED = 25

fun DiffusionHistoryDto.isStarted(): Boolean {
    return durationInMillis != 0L && progressPositionInMillis != 0L && progressPositionInMillis > LISTENED_SECONDS_TO_BE_STARTED * 1000
}

/**
 * Example: a duration of 600000 ms and a progress of 580000 ms leave 20000 ms, which is under
 * 25000, so the result is true.
 */
fun DiffusionHistoryDto.isListened(): Boolean {
    return durationInMillis != 0L && progressPositionInMillis != 0L && durationInMillis - progressPositionInMillis < REMAINING_SECONDS_TO_BE_LISTENED * 1000
}

/**
 * A completed history reports its full duration. The division truncates, so 59999 ms gives 59.
 */
fun DiffusionHistoryDto.getRemainingTimeInSeconds(): Long {
    return if (hasBeenCompleted) durationInMillis / 1000 else (durationInMillis - progressPositionInMillis) / 1000
}
