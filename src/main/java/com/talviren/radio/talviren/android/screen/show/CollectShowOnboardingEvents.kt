/*
 * Wraps collecting the view model's show onboarding events as a suspending function value and
 * hands each event to a ShowFlagCollector made for the fragment.
 */
package com.talviren.radio.talviren.android.screen.show

import kotlinx.coroutines.CoroutineScope

internal class CollectShowOnboardingEvents(
    private val model: ShowViewModel,
    private val fragment: ShowFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Suspends for as long as the flow keeps emitting; the scope argument is unused.
        model.getShowOnboardingEvent().collect(ShowFlagCollector(fragment))
    }
}
