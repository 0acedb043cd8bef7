package com.talviren.echoes.core.data.echoes.onboarding

import com.talviren.echoes.core.data.access.local.prefs.standardshared.SharedPreferencesManager
import javax.inject.Inject

/**
 * On boarding repository, wrapper around shared prefs
 *
 */
class OnboardingDatastore @Inject constructor(private val sharedPreferencesManager: SharedPreferencesManager) {

    /**
     * Returns true if need onboarding to be shown
     *
     * @return true if need onboarding to be shown else false
     */
    fun needOnboardingToBeShown(): Boolean {
        // Defaults to true, so a fresh install or cleared preferences shows onboarding until
        // something stores false.
        return sharedPreferencesManager.getBoolean(NEED_ONBOARDING_TO_BE_SHOWN_KEY, true)
    }

    /**
     * Stores if need onboarding to be shown
     *
     * @param needToBeShown onboarding should be shown
     */
    fun storeNeedOnboardingToBeShown(needToBeShown: Boolean) {
        // Persisting false is what stops onboarding from showing again; storing true makes it show
        // on the next check.
        sharedPreferencesManager.storeBoolean(NEED_ONBOARDING_TO_BE_SHOWN_KEY, needToBeShown)
    }

    companion object {

        // Log tag
        private val LOG_TAG = OnboardingDatastore::class.java.simpleName

        // Need onboarding to be shown key
        private const val NEED_ONBOARDING_TO_BE_SHOWN_KEY = "NEED_ONBOARDING_TO_BE_SHOWN_KEY"
    }
}
