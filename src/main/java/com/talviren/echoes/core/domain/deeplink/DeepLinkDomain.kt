/*
 * Listens on the EventBus for deep-link requests and answers each one with further events. The
 * instance registers itself while it is being built, and EventBus runs both handlers on a
 * background thread in ASYNC mode. A check request is answered with the manager's hasDeepLink
 * verdict. A manage request has the manager turn the Intent into a DeepLink, then posts the one
 * event that matches its type.
 */
package com.talviren.echoes.core.domain.deeplink

import com.talviren.echoes.core.domain.deeplink.event.CheckDeepLinkCallEvent
import com.talviren.echoes.core.domain.deeplink.event.CheckDeepLinkResultEvent
import com.talviren.echoes.core.domain.deeplink.event.MainBottomNavigationFromDeepLinkEvent
import com.talviren.echoes.core.domain.deeplink.event.ManageIntentCallEvent
import com.talviren.echoes.core.domain.deeplink.event.MediaPlayFromSearchDeepLinkEvent
import com.talviren.echoes.core.domain.deeplink.event.ShowDiffusionFromDeepLinkEvent
import com.talviren.echoes.core.domain.deeplink.event.StartActivityFromDeepLinkEvent
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager
import com.talviren.echoes.core.domain.deeplink.manager.DeepLinkManager.DeepLink
import com.talviren.echoes.core.domain.player.event.PlayerLaunchLiveEvent
import com.talviren.echoes.core.utils.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * DeepLinkDomain
 * <br></br>
 * Functionality for DeepLink management
 */
class DeepLinkDomain(private val eventBus: EventBus, private val deepLinkManager: DeepLinkManager) {

    /*
             E V E N T   C A L L S
    ---------------------------------------
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: CheckDeepLinkCallEvent) {
        Log.v(LOG_TAG, "onCheckDeepLinkCallEvent")
        // Posted whatever hasDeepLink reports, so a negative answer still reaches the caller.
        eventBus.post(CheckDeepLinkResultEvent(deepLinkManager.hasDeepLink(event.intent)))
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: ManageIntentCallEvent) {
        Log.v(LOG_TAG, "onManageIntentCallEvent")
        val deepLink = deepLinkManager.manageIntent(event.intent)

        // Each branch posts at most one event, and a branch that needs a payload posts nothing
        // when that payload is null.
        when (deepLink.type) {
            DeepLink.Type.START_ACTIVITY    -> {
                // Copied into a local first, so the null check covers the value captured inside
                // run.
                val intent = deepLink.intent
                intent?.run {
                    eventBus.post(StartActivityFromDeepLinkEvent(intent))
                }
            }
            DeepLink.Type.MAIN_BOTTOM_NAVIGATION -> {
                deepLink.bottomNavigationScreenType?.run {
                    eventBus.post(MainBottomNavigationFromDeepLinkEvent(this))
                }
            }
            DeepLink.Type.SHOW_DIFFUSION    -> {
                deepLink.diffusionId?.run {
                    eventBus.post(ShowDiffusionFromDeepLinkEvent(this))
                }
            }
            // Unlike the other branches, this one passes refStation without a null check.
            DeepLink.Type.PLAY              -> eventBus.post(PlayerLaunchLiveEvent(deepLink.refStation))
            DeepLink.Type.MEDIA_PLAY_FROM_SEARCH -> {
                deepLink.getMediaPlayFromSearchParams()?.run {
                    eventBus.post(MediaPlayFromSearchDeepLinkEvent(this))
                }
            }
            // With no deep link, nothing is posted.
            DeepLink.Type.NONE -> Unit
        }
    }

    companion object {
        private val LOG_TAG = DeepLinkDomain::class.java.simpleName
    }

    init {
        // Runs after the constructor properties are set, so eventBus and deepLinkManager already
        // exist before any handler can fire.
        eventBus.register(this)
    }
}
