/*
 * Turns AOD, live and live-update items into tracking events and delivers them in the background.
 * A single session provider is given to the event factory and also answers getSessionId. Each
 * track method builds its event through the factory and hands it to send. send drops the event
 * unless isEnabled is true; otherwise it launches delivery on an IO coroutine, so callers never
 * wait. isEnabled starts false, so nothing is sent until a caller turns it on.
 */
package com.talviren.android.kirbytracker

import android.content.Context
import com.talviren.android.kirbytracker.model.KirbyEnvironment
import com.talviren.android.kirbytracker.model.KirbySource
import factory.EventFactory
import factory.EventFactoryCreator
import event.TrackingEvent
import provider.ClockProvider
import provider.DeviceInfoProvider
import provider.SessionProvider
import provider.TimestampProvider
import sender.EventSenderFactory
import appinfo.AppInfoProvider
import deviceid.DeviceIdProvider
import trackable.KirbyTrackableAodItem
import trackable.KirbyTrackableLiveItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

/**
 * Main entrypoint of the tracker.
 */
class KirbyTracker(
    context: Context,
    kirbySource: KirbySource,
    kirbyEnvironment: KirbyEnvironment,
    debug: Boolean,
    verbose: Boolean,
) {

    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * This must stay above eventFactory: property initializers run in declaration order, and
     * createEventFactory reads session.
     */
    private val session = SessionProvider(context)
    private val eventFactory = createEventFactory(context, kirbySource)
    private val sender = EventSenderFactory.create(context, kirbyEnvironment.endpoint, debug, verbose)

    /**
     * Reads and writes lock on the tracker, so a change made on one thread is seen by send on
     * another.
     */
    var isEnabled = false
        get() = synchronized(this) { field }
        set(value) = synchronized(this) { field = value }

    /**
     * Track an Aod item
     */
    fun trackAod(kirbyTrackableAodItem: KirbyTrackableAodItem) {
        // The event is built even while tracking is disabled; only the send is skipped.
        send(eventFactory.createAodEvent(kirbyTrackableAodItem))
    }

    /**
     * Track a Live item
     */
    fun trackLive(kirbyTrackableLiveItem: KirbyTrackableLiveItem) {
        send(eventFactory.createLiveEvent(kirbyTrackableLiveItem))
    }

    fun trackLiveUpdate(kirbyTrackableLiveItem: KirbyTrackableLiveItem) {
        send(eventFactory.createLiveUpdateEvent(kirbyTrackableLiveItem))
    }

    /**
     * @return the current session id of this tracker.
     */
    fun getSessionId() = session.sessionId

    private fun createEventFactory(context: Context, kirbySource: KirbySource): EventFactory =
        EventFactoryCreator.create(
            AppInfoProvider.get(context),
            kirbySource,
            TimestampProvider(),
            session,
            ClockProvider(),
            DeviceInfoProvider(DeviceIdProvider.get(context)),
        )

    private fun send(event: TrackingEvent) {
        // This is checked once, when the event is submitted, so a send that was already launched
        // still goes out after tracking is disabled.
        if (!isEnabled) {
            return
        }

        // The send runs on an IO thread, so the caller is not blocked, and several launched sends
        // can run at once.
        scope.launch {
            sender.send(event)
        }
    }
}
