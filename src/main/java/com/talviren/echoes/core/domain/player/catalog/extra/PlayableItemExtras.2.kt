package com.talviren.echoes.core.domain.player.catalog.extra

import android.os.Bundle

/**
 * A null receiver or a missing "type_key" never matches, so both checks return false; getInt
 * yields 0 for an absent key.
 */
fun Bundle?.isLiveExtras(): Boolean {
    return this?.getInt("type_key") == 1
}

fun Bundle?.isAodExtras(): Boolean {
    return this?.getInt("type_key") == 2
}
