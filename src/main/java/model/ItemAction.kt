/*
 * What a car card's tap does. Each case answers source, the analytics hit fired when it is used.
 * Opening and playing carry that hit themselves, while Click derives it from its callback.
 */
package model

import app.car.CarAnalytics
import kotlin.time.Duration

/**
 * What tapping a card in the car does: open another layout, or play. Each action carries the hit
 * sent when it is used.
 */
sealed interface ItemAction {
    /**
     * Each case answers this from a field of its own or builds it.
     */
    val source: CarAnalytics.HitCallback

    data class OpenLayout(
        val request: LayoutSource.Request,
        val hitCallback: CarAnalytics.HitCallback,
    ) : ItemAction {
        /**
         * The hit of an open is the one passed with its request.
         */
        override val source get() = hitCallback
    }

    sealed interface Play : ItemAction {
        val analyticsCallback: CarAnalytics.HitCallback
        /**
         * Every play answers its hit from analyticsCallback, so a new play case only has to supply
         * that field.
         */
        override val source get() = analyticsCallback

        /**
         * Plays episode id within the queue ids (the module's episodes), from position.
         */
        data class AodPlayback(
            val id: String,
            val ids: List<String>,
            override val analyticsCallback: CarAnalytics.HitCallback,
            val position: Duration? = null,
        ) : Play

        /**
         * Plays the live stream whose id is uuid.
         */
        data class LivePlayback(
            val uuid: String,
            override val analyticsCallback: CarAnalytics.HitCallback,
        ) : Play
    }

    /**
     * A card that neither opens nor plays (the library's login prompt); its tap goes to callback.
     */
    data class Click(
        val id: Id,
        val callback: Callback,
    ) : ItemAction {
        /**
         * A new hit is built on each read, and running it calls callback.onClick(). Firing this
         * action's hit is what performs the click.
         */
        override val source get() = CarAnalytics.HitCallback { callback.onClick() }
    }

    /**
     * A fun interface, so a lambda can be passed as the callback.
     */
    fun interface Callback {
        fun onClick()
    }
}
