/*
 * Answers the explore-screen icon A/B test over the event bus. On each
 * ABTestExploreScreenIconCallEvent it reads a boolean remote config value and posts it back in an
 * ABTestExploreScreenIconResultEvent. It registers itself while being constructed, so call events
 * get no answer until an instance exists.
 */
package com.talviren.echoes.core.domain.abtest

import com.talviren.echoes.core.data.echoes.remoteconfig.RemoteConfigDatastore
import com.talviren.echoes.core.domain.abtest.event.ABTestExploreScreenIconCallEvent
import com.talviren.echoes.core.domain.abtest.event.ABTestExploreScreenIconResultEvent
import com.talviren.echoes.core.utils.Log
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ABTestDomain(private val eventBus: EventBus,
                   private val remoteConfigDatastore: RemoteConfigDatastore) {

    // Constructors

    init {
        eventBus.register(this)
    }

    // Methods

    @Subscribe(threadMode = ThreadMode.ASYNC)
    fun onEvent(event: ABTestExploreScreenIconCallEvent) {
        Log.v(LOG_TAG, "onABTestExploreScreenIconCallEvent")

        // ASYNC mode runs this handler on a bus background thread, so the config read does not
        // block whoever posted the call event.
        eventBus.post(
                ABTestExploreScreenIconResultEvent(
                        remoteConfigDatastore.getBoolean(KEY_REMOTE_CONFIG_ABTEST_EXPLORE_SCREEN_ICON_PODCASTS)))
    }

    // Companion

    companion object {
        private val LOG_TAG = ABTestDomain::class.java.simpleName

        private const val KEY_REMOTE_CONFIG_ABTEST_EXPLORE_SCREEN_ICON_PODCASTS =
                "abtest_explore_screen_icon_podcasts"
    }
}
