/*
 * Singleton factory that returns a new NewReleasesActivity.OnRecyclerViewScrollListener each time
 * it is invoked.
 */
package com.talviren.radio.talviren.android.screen.newreleases

internal object NewReleasesActivityOnShowRecyclerViewScrollListenerClosure2 : () -> NewReleasesActivity.OnRecyclerViewScrollListener {
	override fun invoke(): NewReleasesActivity.OnRecyclerViewScrollListener = NewReleasesActivity.OnRecyclerViewScrollListener()
}
