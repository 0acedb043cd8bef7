package action.handlers

import consent.ConsentCollector

/**
 * Opens the consent preferences through the collector so the user can change their choices;
 * holds no state of its own.
 */
class ConsentResetHandler(
    private val consentCollector: ConsentCollector,
) {
    fun resetConsent() {
        consentCollector.showPreferences()
    }
}
