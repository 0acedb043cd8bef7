/*
 * Car analytics hit callback that, on each hit(), passes its stored payload to the tracker.
 */
package app.layout4

import app.analytics2.ActionPayload
import app.car.CarAnalytics

data class SimpleLayoutHitCallback(
    private val hit: ActionPayload,
    private val layoutHitHandler: LayoutHitTracker,
) : CarAnalytics.HitCallback {
    override fun hit() {
        layoutHitHandler.trackHit(hit)
    }
}
