/*
 * Wraps a broadcast receiver whose intent filter holds every action registered so far, and passes
 * each non-null received intent to the onReceive callback. A registered filter cannot be extended.
 * So when an unseen action arrives while registered, the receiver unregisters and then registers
 * again with the full set. unregister drops the whole set.
 */
package com.talviren.player.notification

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

/**
 * Receives [Intent]s defined by [filteredActions].
 */
internal class NotificationIntentReceiver : BroadcastReceiver() {

    /**
     * Grows across register calls and is emptied only by unregister, so later calls keep earlier
     * actions.
     */
    private val filteredActions = mutableListOf<String>()
    private var isRegister = false
    var onReceive: ((Intent) -> Unit)? = null

    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let { onReceive?.invoke(it) }
    }

    /**
     *  Starts listening for specific actions given in params.
     */
    fun register(context: Context, vararg actions: String) {

        actions.forEach {
            if (!filteredActions.contains(it)) {
                filteredActions.add(it)
                if (isRegister) {
                    context.unregisterReceiver(this)
                    isRegister = false
                }
            }
        }

        if (!isRegister) {
            val filter = IntentFilter()

            filteredActions.forEach(filter::addAction)

            // Only API levels above TIRAMISU pass the not-exported flag; lower levels use the
            // two-argument overload.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(this, filter, Context.RECEIVER_NOT_EXPORTED)
            } else {
                context.registerReceiver(this, filter)
            }
            isRegister = true
        }
    }

    /**
     * Stops to listen to intents.
     */
    fun unregister(context: Context) {
        if (isRegister) {
            context.unregisterReceiver(this)
            filteredActions.clear()
            isRegister = false
        }
    }
}
