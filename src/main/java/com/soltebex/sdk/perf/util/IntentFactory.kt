/*
 * Builds explicit intents that open an activity and may carry a bundle of extras. The ad-activity
 * variant packs a listener id and, when present, a parcelable ad response into a bundle. It then
 * hands that bundle to the generic builder, so both paths attach extras the same way.
 */
package com.soltebex.sdk.perf.util

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.soltebex.sdk.perf.interstitial.MNGInterstitialAdActivity
import com.soltebex.sdk.perf.request.MNGRequestAdResponse
import androidx.core.os.bundleOf

class IntentFactory {
    companion object {
        @JvmStatic
        fun <T> createIntent(
            context: Context,
            targetActivity: Class<T>,
            extras: Bundle?,
        ): Intent {
            val intent = Intent(context, targetActivity)
            // A null bundle just yields a bare intent with no extras.
            extras?.let { intent.putExtras(it) }
            return intent
        }

        @JvmStatic
        fun createIntentForAdActivity(
            context: Context,
            listenerId: String,
            adResponse: MNGRequestAdResponse?,
        ): Intent {
            val bundle =
                bundleOf(
                    "ad_listener_id_extra" to listenerId,
                )
            // A null response only leaves out the ad_extra key, so the bundle then holds the
            // listener id alone.
            adResponse?.let {
                bundle.putParcelable("ad_extra", it)
            }
            return createIntent(context, MNGInterstitialAdActivity::class.java, bundle)
        }
    }
}
