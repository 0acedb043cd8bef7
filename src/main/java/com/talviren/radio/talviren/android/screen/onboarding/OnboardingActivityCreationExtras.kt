/*
 * Supplies ViewModel creation extras, using the given producer when there is one and otherwise the
 * activity's default extras.
 */
package com.talviren.radio.talviren.android.screen.onboarding

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class OnboardingActivityCreationExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
