package com.soltebex.mediation

/**
 * Adds native load failure reporting to the click callback.
 */
interface MediationNativeAdListener : MediationAdListener {
    /**
     * Should be called when native ad load is failed.
     */
    fun onNativeAdError(exception: Exception)

}
