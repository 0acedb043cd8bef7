/*
 * Adds a native ad preference to MediationConfiguration; both Bundles default to new empty ones
 * when omitted.
 */
package com.soltebex.mediation

import android.os.Bundle
import com.soltebex.nativead.NativeAdPreference

class NativeAdMediationConfiguration(
    serverParameters: Bundle = Bundle(),
    mediationExtras: Bundle = Bundle(),
    val nativeAdPreference: NativeAdPreference
) : MediationConfiguration(serverParameters, mediationExtras)
