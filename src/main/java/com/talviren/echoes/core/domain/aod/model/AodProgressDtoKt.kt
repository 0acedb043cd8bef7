/*
 * Turns progress into a truncated percent: 1500 of 6000 ms gives 25, and a zero duration gives 0.
 */
@file:JvmName("AodProgressDtoKt")

package com.talviren.echoes.core.domain.aod.model

fun AodProgressDto.getPercentProgress(): Int {
    return if (durationInMillis != 0L) {
        (currentProgressInMillis * 100 / durationInMillis).toInt()
    } else {
        0
    }
}
