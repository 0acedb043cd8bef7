// Stand-in for part of the ad SDK (not in the tree): turns the broadcasts the full-screen ad
// activity sends (BaseAdActivity: a util.AdEvent in the "message" extra) into lifecycle events.
package com.zalnelia.bluestack.mediation.prebid.renderer

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.zalnelia.bluestack.ads.adpresenter.AdClickEvent
import com.zalnelia.bluestack.ads.adpresenter.AdCloseEvent
import com.zalnelia.bluestack.ads.adpresenter.AdLifeCycleEventListener
import util.AdEvent

class PrebidInterstitialAdReceiver(private val listener: AdLifeCycleEventListener) : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.getSerializableExtra("message") as? AdEvent) {
            AdEvent.CLICKED -> listener.onAdEvent(AdClickEvent())
            AdEvent.ClOSED -> listener.onAdEvent(AdCloseEvent())
            else -> {}
        }
    }
}
