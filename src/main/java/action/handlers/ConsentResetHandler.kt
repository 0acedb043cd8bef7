package action.handlers

import consent.ConsentCollector

/**
 * Delegates consent clearing to the collector; holds no state of its own.
 */
class ConsentResetHandler(
    private val consentCollector: ConsentCollector,
) {
    fun resetConsent() {
        consentCollector.reset()
    }
}
