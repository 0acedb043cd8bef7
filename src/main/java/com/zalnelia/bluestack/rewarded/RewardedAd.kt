/*
 * Wraps a SolteBexFactory to load and show a rewarded video for one placement, tracking progress
 * in adState. The init block picks placement-specific settings when the dispatcher config holds
 * that placement with a positive timeout. It also routes factory callbacks through an
 * AdListenerAdapter bound to this object. load starts only when no load is in flight, show
 * proceeds only once adState is LOADED, and destroy releases the factory and the shared holder
 * references, then resets the state.
 */
package com.zalnelia.bluestack.rewarded

import android.app.Activity

import com.zalnelia.bluestack.AdState
import com.zalnelia.bluestack.DependencyProvider
import com.zalnelia.bluestack.RequestOptions
import com.zalnelia.bluestack.ads.adpresenter.AdListenerAdapter
import com.zalnelia.bluestack.internal.PlacementConfigSettings
import com.soltebex.SolteBexFactory
import com.soltebex.util.AdReferenceHolder

@Suppress("unused")
class RewardedAd(activity: Activity, placementId: String) {

    private var solteBexFactory: SolteBexFactory?
    var rewardedAdListener: RewardedAdListener? = null
    var adState = AdState.NONE

    init {
        val v = DependencyProvider.dispatcherConfig.getPlacement(placementId)
        // No config, or a timeout of zero or less, takes the default constructor; for example,
        // timeoutMillis 0 goes to the else branch.
        solteBexFactory = if (v != null && v.timeoutMillis > 0L) {
            SolteBexFactory(activity, PlacementConfigSettings(v))
        } else {
            SolteBexFactory(activity)
        }
        solteBexFactory?.placementId = placementId
        solteBexFactory?.setRewardedVideoListener(AdListenerAdapter(this, 5))
    }

    fun destroy() {
        val holder = AdReferenceHolder.getInstance()
        holder.adObject = null
        holder.listenerObject = null
        holder.contextObject = null
        // AdReferenceHolder is a shared singleton, so these nulls reach past this single instance.
        AdReferenceHolder.sharedObject = null
        solteBexFactory?.releaseMemory()
        solteBexFactory = null
        rewardedAdListener = null
        adState = AdState.NONE
    }

    fun getSolteBexFactory(): SolteBexFactory? {
        return solteBexFactory
    }

    fun getPlacementId(): String {
        // Empty once destroyed, or when the factory has no placement id.
        return solteBexFactory?.placementId ?: ""
    }

    fun isReady(): Boolean {
        return adState == AdState.LOADED
    }

    fun load(requestOptions: RequestOptions? = null) {
        // Repeated calls while loading are ignored; a call from any other state starts a new load.
        if(adState != AdState.LOADING) {
            adState = AdState.LOADING
            solteBexFactory?.loadRewardedVideo(requestOptions?.toMNGPreference())
        }
    }

    fun show() {
        if(isReady()) {
            solteBexFactory?.showRewardedVideo()
        } else {
            // Not being ready is reported only through the listener; nothing is thrown.
            rewardedAdListener?.onAdFailedToDisplay(Exception("Ad is not ready"))
        }
    }
}
