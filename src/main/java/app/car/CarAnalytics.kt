/*
 * HitCallback is a fun interface, so a lambda can serve as a hit callback, and NoHit's hit does
 * nothing.
 */
package app.car

/**
 * The car library's analytics: a hit sent when a car item is opened or played.
 */
interface CarAnalytics {
    fun interface HitCallback {
        fun hit()
    }

    /**
     * For items that carry no analytics.
     */
    object NoHit : HitCallback {
        override fun hit() = Unit
    }
}
