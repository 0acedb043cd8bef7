package com.talviren.player.provider

/**
 * No-op callback used when invalidating the media provider.
 */

internal object MediaProviderInvalidateCallback : (Boolean, String?) -> Unit {
    /**
     * Ignores both the success flag and the string, so one shared instance is enough.
     */
    override fun invoke(p1: Boolean, p2: String?) {}
}
