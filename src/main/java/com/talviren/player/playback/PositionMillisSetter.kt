/*
 * Stores each received value in a LongRef shared with its creator.
 */
package com.talviren.player.playback

import kotlin.jvm.internal.Ref

internal class PositionMillisSetter(private val positionMillis: Ref.LongRef) : (Long) -> Unit {
    override fun invoke(value: Long) {
        positionMillis.element = value
    }
}
