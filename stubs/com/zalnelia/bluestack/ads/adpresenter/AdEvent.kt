// Stand-in for part of the ad SDK (not in the tree): the lifecycle events an ad presenter passes to
// its AdLifeCycleEventListener.
package com.zalnelia.bluestack.ads.adpresenter

open class AdEvent

class AdReadyToDisplayEvent : AdEvent()

class AdShownEvent : AdEvent()

class AdClickEvent : AdEvent()

class AdCloseEvent : AdEvent()

class AdErrorEvent(private val exception: Exception) : AdEvent() {
    fun getException(): Exception = exception
}
