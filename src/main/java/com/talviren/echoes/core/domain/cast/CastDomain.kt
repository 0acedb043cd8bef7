/*
 * Connects the Cast framework to an event bus. At construction the class registers on the bus and,
 * when Cast is usable, attaches a state listener to the shared CastContext; otherwise it may hand
 * off to the Play Services domain. Callers start and stop state updates by posting events keyed by
 * an object hash, and the listener posts sticky state events only while at least one hash is
 * registered. When an option menu is created, a device-available event is posted at once, or
 * deferred until the listener sees a state other than no devices.
 */
package com.talviren.echoes.core.domain.cast

import android.content.Context
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastState
import com.talviren.echoes.core.domain.cast.event.OnCastDeviceAvailableEvent
import com.talviren.echoes.core.domain.cast.event.OnCastStateChangeEvent
import com.talviren.echoes.core.domain.cast.event.OnCreateNewCastOptionMenuEvent
import com.talviren.echoes.core.domain.cast.event.StartListeningCastStateChangeEvent
import com.talviren.echoes.core.domain.cast.event.StopListeningCastStateChangeEvent
import com.talviren.echoes.core.domain.cast.utils.CastUtils
import com.talviren.echoes.core.domain.playservices.PlayServicesDomain
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CastDomain(
    context: Context,
    private val eventBus: EventBus,
    playServicesDomain: PlayServicesDomain
) {

    /**
     * Stays null when Cast is unavailable, so every use goes through a safe call with a fallback.
     */
    private var castContext: CastContext? = null
    private val castStateListener = CastStateListener(this)
    /**
     * Holds each hash at most once, so an object that starts twice still needs only one stop.
     */
    private val listeningObjects = mutableListOf<Int>()

    init {
        eventBus.register(this)
        if (CastUtils.isCastAvailable(context)) {
            castContext = CastContext.getSharedInstance(context).apply {
                @Suppress("ObjectLiteralToLambda")
                this.addCastStateListener(castStateListener)
            }
        } else if (CastUtils.isCastActivatedInSettings(context)) {
            // Cast is enabled in settings but cannot be used here, so the Play Services domain
            // handles it.
            playServicesDomain.handlePlayServicesNotAvailable()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StartListeningCastStateChangeEvent) {
        if (!listeningObjects.contains(event.objectHash)) {
            listeningObjects.add(event.objectHash)
        }
        castStateListener.enable()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: StopListeningCastStateChangeEvent) {
        if (listeningObjects.contains(event.objectHash)) {
            listeningObjects.remove(event.objectHash)
        }
        // Disabling waits for the last listener to stop; two different hashes need two stops.
        if (listeningObjects.size == 0) {
            castStateListener.disable()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") event: OnCreateNewCastOptionMenuEvent) {
        // A null context counts as no devices, so the event is deferred to the listener.
        if ((castContext?.castState ?: CastState.NO_DEVICES_AVAILABLE) != CastState.NO_DEVICES_AVAILABLE) {
            this.sendOnCastDeviceAvailableEvent()
        } else {
            castStateListener.callShowFtuWhenDevicesAvailable()
        }
    }

    private fun sendOnCastDeviceAvailableEvent() {
        eventBus.post(OnCastDeviceAvailableEvent())
    }

    private fun sendOnCastStateChangeEvent(state: Int) {
        // Without a current session device nothing is posted, and that state change is dropped.
        val castDevice = castContext?.sessionManager?.currentCastSession?.castDevice ?: return
        // Posting sticky keeps the latest state for subscribers that register later.
        eventBus.postSticky(OnCastStateChangeEvent(state, castDevice))
    }

    private class CastStateListener(castDomain: CastDomain) :
        com.google.android.gms.cast.framework.CastStateListener {

        // -1 means no cast state has been received yet
        private var state = -1
        private var isEnabled = false
        private var needToShowFtu = false
        /**
         * The weak reference keeps the domain collectable, and a cleared reference makes each call
         * below a no-op.
         */
        private val castDomainRef: WeakReference<CastDomain> = WeakReference(castDomain)

        override fun onCastStateChanged(newState: Int) {
            // The state is stored even while disabled, so enable can replay the latest value.
            state = newState
            if (isEnabled) {
                castDomainRef.get()?.sendOnCastStateChangeEvent(state)
            }
            // A pending request is retried on each state change until a device shows up.
            if (needToShowFtu) {
                this.callShowFtuWhenDevicesAvailable()
            }
        }

        fun enable() {
            // Enabling before any state was received posts nothing; the first onCastStateChanged
            // then posts the received state.
            if (!isEnabled) {
                isEnabled = true
                if (state != -1) {
                    castDomainRef.get()?.sendOnCastStateChangeEvent(state)
                }
            }
        }

        fun disable() {
            isEnabled = false
        }

        fun callShowFtuWhenDevicesAvailable() {
            if (state == -1 || state == CastState.NO_DEVICES_AVAILABLE) {
                needToShowFtu = true
            } else {
                castDomainRef.get()?.sendOnCastDeviceAvailableEvent()
                // Clearing the flag makes each request produce one device-available event.
                needToShowFtu = false
            }
        }
    }
}
