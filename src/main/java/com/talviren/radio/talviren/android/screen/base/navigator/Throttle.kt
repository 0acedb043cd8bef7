/*
 * Lets an action run at most once per window: after a run, calls within throttleTimeMs are
 * dropped, not queued.
 */
package com.talviren.radio.talviren.android.screen.base.navigator

import android.support.annotation.MainThread
import com.talviren.echoes.core.utils.Log

class Throttle(private val throttleTimeMs: Long = 1000) {
	/**
	 * Starting at -1 lets the first call through.
	 */
	private var frozenEndTimeMillis = -1L

	companion object {
		private val LOG_TAG = Throttle::class.java.simpleName
	}

	@MainThread
	fun execute(action: () -> Unit) {
		val currentTimeMillis = System.currentTimeMillis()
		if (frozenEndTimeMillis > currentTimeMillis) {
			Log.v(LOG_TAG, "Action blocked by throttle.")
			return
		}
		// The window opens when the action runs, so a run at 5000 ms with the default 1000 blocks
		// calls until 6000, when the comparison lets one through again.
		frozenEndTimeMillis = currentTimeMillis + throttleTimeMs
		action()
	}
}
