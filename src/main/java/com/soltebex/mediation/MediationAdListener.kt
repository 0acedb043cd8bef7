package com.soltebex.mediation

/**
 * Receives events from a mediated ad once it is shown.
 */
interface MediationAdListener {

    /**
     * Should be called when an ad has been clicked.
     */
    fun onAdClicked()
}
