/*
 * Defines a mediated banner adapter: version and SDK name properties, loadAd with a server
 * parameter string and a client parameter map, onDestroy, and a settable listener.
 */
package com.callara.displaysdk.mediation

import android.content.Context

interface SASMediationBannerAdapter {
    val adapterVersion: String
    val sdkName: String
    val sdkVersion: String

    fun loadAd(context: Context, serverSideParametersString: String, clientSideParameters: Map<String, Any?>)
    fun onDestroy()

    val adapterListener: SASMediationBannerAdapterListener
    fun setAdapterListener(adapterListener: SASMediationBannerAdapterListener)
}
