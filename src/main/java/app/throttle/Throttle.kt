/*
 * Runs an action at most once per interval, skipping early calls.
 */
package app.throttle

import android.util.Log

class Throttle(private val intervalMillis: Long = 1000L) {

    private var lastRunTime: Long = -1

    fun runIfAllowed(action: () -> Unit) {
        val now = System.currentTimeMillis()

        if (lastRunTime > now) {
            Log.v(TAG, "Action blocked by throttle.")
            return
        }

        // Set before the action, so a run at 5000 blocks calls until 6000 even if the action
        // throws.
        lastRunTime = now + intervalMillis
        action()
    }

    companion object {
        private val TAG = Throttle::class.java.simpleName
    }
}
