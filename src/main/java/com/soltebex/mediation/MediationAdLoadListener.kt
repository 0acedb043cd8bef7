/*
 * Generic load callback: onSuccess gets the loaded ad and returns its listener type.
 */
package com.soltebex.mediation

interface MediationAdLoadListener<MediationAd, MediationAdListener> {
    fun onSuccess(mediationAd: MediationAd): MediationAdListener
    fun onError(exception: Exception)
}
