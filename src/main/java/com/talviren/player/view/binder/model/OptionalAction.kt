package com.talviren.player.view.binder.model

import android.os.Bundle
import androidx.annotation.DrawableRes

/**
 * Represents an optional action that can be performed on the player.
 */
sealed class OptionalAction {
    /** The action to play the next source in a queue. **/
    object Next : OptionalAction()

    /** The action to skip to the previous source in a queue. **/
    object Previous : OptionalAction()

    /** The action to open the UI queue. **/
    object Queue : OptionalAction()

    /** The action to skip the current ad. **/
    object SkipAd : OptionalAction()

    /** The action to return to a live mode. **/
    object ReturnToLive : OptionalAction()

    /**
     * Each disabled state is its own singleton rather than a flag on the enabled one, so an
     * exhaustive when over OptionalAction must handle Replay and ReplayDisable separately.
     */
    object Replay : OptionalAction()

    object ReplayDisable : OptionalAction()

    object Forward : OptionalAction()

    object ForwardDisable : OptionalAction()

    object Backward : OptionalAction()

    object BackwardDisable : OptionalAction()

    /**
     * Next, Previous and Queue also have separate disabled counterparts, so checking against Next
     * does not match NextDisable.
     */
    object NextDisable : OptionalAction()

    object PreviousDisable : OptionalAction()

    object QueueDisable : OptionalAction()

    /** A custom action.
     * @property action The action to perform.
     * @property label The label of the action.
     * @property iconResId The resource identifier of the icon of the action.
     * @property extras The extras of the action.**/
    data class Custom(
        val action: String,
        val label: CharSequence,
        @DrawableRes val iconResId: Int,
        val extras: Bundle? = null,
    ) : OptionalAction()
}
