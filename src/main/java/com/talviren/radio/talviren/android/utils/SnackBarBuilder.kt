/*
 * Turns SnackBarMessage and RfSnackBar models into Material Snackbars that are not yet shown.
 * buildFrom and build both end in makeSnackbar, which picks the duration from the action type and
 * then lets configure set the anchor, the action button and the dismiss callback. addParams
 * applies the same anchor, action and callback to a Snackbar the caller already made.
 */
package com.talviren.radio.talviren.android.utils

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.talviren.radio.talviren.android.screen.base.model.RfSnackBar
import com.talviren.radio.talviren.android.screen.base.model.SnackAction
import com.talviren.radio.talviren.android.screen.base.model.SnackBarActionType
import com.talviren.radio.talviren.android.screen.base.model.SnackBarMessage

object SnackBarBuilder {

    fun build(
        view: View,
        snackMessage: SnackBarMessage,
        anchorView: View? = null,
        dismissAction: (() -> Unit)? = null
    ): Snackbar {
        return makeSnackbar(
            view,
            snackMessage.message,
            anchorView,
            snackMessage.action,
            dismissAction
        )
    }

    /**
     * Only RfSnackBarWithAction carries a dismiss action, so RfSnackBarWithoutAction is built with
     * no dismiss callback.
     */
    fun buildFrom(rfSnackBar: RfSnackBar): Snackbar {
        return build(
            view = rfSnackBar.view,
            snackMessage = rfSnackBar.snackMessage,
            anchorView = rfSnackBar.anchorView,
            dismissAction = when (rfSnackBar) {
                is RfSnackBar.RfSnackBarWithAction -> rfSnackBar.dismissAction
                is RfSnackBar.RfSnackBarWithoutAction -> null
            }
        )
    }

    /**
     * Add optional parameter to snackbar like anchorView or action on dismiss.
     */
    fun Snackbar.addParams(
        snackBar: RfSnackBar
    ): Snackbar {
        // Unlike build, addParams never changes the duration, so a RETRY action keeps whatever
        // length the Snackbar was made with.
        snackBar.anchorView?.let {
            setAnchorView(it)
        }
        // As in configure, the dismiss callback does not depend on an action being present.
        if (snackBar is RfSnackBar.RfSnackBarWithAction) {
            addCallback(createCallback {
                snackBar.dismissAction.invoke()
            })
        }
        snackBar.snackMessage.action?.let { action ->
            setAction(action.label) {
                action.action.invoke()
            }
        }
        return this
    }

    private fun makeSnackbar(
        view: View,
        message: String,
        anchorView: View?,
        snackAction: SnackAction?,
        dismissAction: (() -> Unit)?
    ): Snackbar {
        // The duration is chosen here because Snackbar.make takes it. A RETRY action gives
        // LENGTH_INDEFINITE, while a null action or any other type gives LENGTH_LONG.
        val res = Snackbar.make(view, message, snackAction.getLength())
        return res.configure(anchorView, snackAction, dismissAction)
    }

    private fun Snackbar.configure(
        anchorView: View?,
        snackAction: SnackAction?,
        dismissAction: (() -> Unit)?
    ): Snackbar {
        if (anchorView != null) {
            setAnchorView(anchorView)
        }
        snackAction?.let { action ->
            setAction(action.label) {
                action.action.invoke()
            }
        }
        // The dismiss callback does not depend on an action being present.
        if (dismissAction != null) {
            addCallback(createCallback(dismissAction))
        }
        return this
    }

    // Retry actions keep the snackbar on screen until it is dismissed.
    private fun SnackAction?.getLength(): Int {
        // A null SnackAction makes actionType null, so it takes the else branch.
        when (this?.actionType) {
            SnackBarActionType.RETRY -> {
                return Snackbar.LENGTH_INDEFINITE
            }
            else -> Unit
        }
        return Snackbar.LENGTH_LONG
    }

    /**
     * onShown only calls super. onDismissed calls super and then dismissAction, whatever the event
     * code is.
     */
    private fun createCallback(dismissAction: () -> Unit): Snackbar.Callback {
        return object : Snackbar.Callback() {
            override fun onShown(snackbar: Snackbar?) {
                super.onShown(snackbar)
            }

            override fun onDismissed(snackbar: Snackbar?, event: Int) {
                super.onDismissed(snackbar, event)
                // Runs on every dismissal, whether from a swipe, a timeout or an action click, and
                // the event value is not passed on.
                dismissAction()
            }
        }
    }

}
