// Stand-in for part of the ad SDK (not in the tree): the receiver of an ad's lifecycle events.
package com.zalnelia.bluestack.ads.adpresenter

interface AdLifeCycleEventListener {
    fun onAdEvent(adEvent: AdEvent)
}
