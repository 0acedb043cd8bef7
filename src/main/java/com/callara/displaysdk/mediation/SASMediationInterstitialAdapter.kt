/*
 * Same contract as the banner adapter plus show(), for a mediated interstitial; loadAd takes a
 * server parameter string and a client parameter map.
 */
package com.callara.displaysdk.mediation

import android.content.Context

interface SASMediationInterstitialAdapter {
    val adapterVersion: String
    val sdkName: String
    val sdkVersion: String
    fun loadAd(context: Context, serverSideParametersString: String, clientSideParameters: Map<String, Any?>)
    fun onDestroy()
    fun show()

    val adapterListener: SASMediationInterstitialAdapterListener
    fun setAdapterListener(adapterListener: SASMediationInterstitialAdapterListener)
}
