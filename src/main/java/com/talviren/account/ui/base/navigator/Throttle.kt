/*
 * Lets an action run at most once per time window and drops calls that arrive while the window is
 * still open.
 */
package com.talviren.account.ui.base.navigator

import android.util.Log

class Throttle(private val throttleTimeMs: Long = 1000L) {

    private var frozenEndTimeMillis: Long = -1

    fun execute(unit: () -> Unit) {
        val currentTimeMillis = System.currentTimeMillis()
        // With the default 1000 ms, a run at 5000 blocks calls until 6000, and a call at exactly
        // 6000 runs.
        if (frozenEndTimeMillis > currentTimeMillis) {
            Log.v(LOG_TAG, "Action blocked by throttle.")
            return
        }
        frozenEndTimeMillis = currentTimeMillis + throttleTimeMs
        unit()
    }

    companion object {
        private val LOG_TAG = Throttle::class.java.simpleName
    }
}
