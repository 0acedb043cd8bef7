/*
 * Collects a boolean flow and opens the fragment's onboarding dialog each time true is emitted;
 * false values do nothing.
 */
package com.talviren.radio.talviren.android.screen.show

import kotlinx.coroutines.flow.FlowCollector

class ShowFlagCollector(private val fragment: ShowFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            fragment.showOnboardingDialog()
        }
    }
}
