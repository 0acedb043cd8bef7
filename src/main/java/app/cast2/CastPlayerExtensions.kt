package app.cast2

/**
 * A remote player is active while it exists and a cast session is available to it.
 */
internal val androidx.media3.cast.CastPlayer?.isActive: Boolean
    get() = this?.isCastSessionAvailable == true
