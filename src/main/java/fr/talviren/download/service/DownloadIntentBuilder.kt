package fr.talviren.download.service

import android.content.Context
import android.content.Intent
import android.os.Bundle

/**
 * Build download service's intents
 */
object DownloadIntentBuilder {

    /**
     * Extra data key for intent
     */
    const val DOWNLOAD_EXTRA_DATA_KEY = "fr.talviren.download.DOWNLOAD_EXTRA_DATA_KEY"

    /**
     * Intent action for notification cancel click
     */
    const val DOWNLOAD_CALLBACK_NOTIFICATION_CANCEL_ACTION =
        "fr.talviren.download.DOWNLOAD_CALLBACK_NOTIFICATION_CANCEL_ACTION"

    /**
     * Build intent for progress action
     *
     * @param context the context
     * @param clazz   the service's class
     * @param data    the intent's data
     * @return the intent
     */
    fun <T> buildProgressAction(
        context: Context,
        clazz: Class<T>,
        data: Bundle
    ): Intent {
        return buildIntent(
            context,
            clazz,
            "fr.talviren.download.DOWNLOAD_SERVICE_PROGRESS_ACTION",
            data
        )
    }

    /**
     * Build intent for cancel action
     *
     * @param context the context
     * @param clazz   the service's class
     * @param data    the intent's data
     * @return the intent
     */
    fun <T> buildCancelAction(
        context: Context,
        clazz: Class<T>,
        data: Bundle
    ): Intent {
        return buildIntent(
            context,
            clazz,
            "fr.talviren.download.DOWNLOAD_SERVICE_CANCEL_ACTION",
            data
        )
    }

    /**
     * Build intent for callback from user click on progress notification
     *
     * @param context the context
     * @param data    the intent's data
     * @return the intent
     */
    fun buildNotificationCancelClick(
        context: Context,
        data: Bundle
    ): Intent {
        return buildIntent(
            DOWNLOAD_CALLBACK_NOTIFICATION_CANCEL_ACTION,
            context.packageName,
            data
        )
    }

    /**
     * Build an intent
     *
     * @param context the context
     * @param clazz   the service's class
     * @param action  the intent's action
     * @param data    the intent's data
     * @return the intent
     */
    private fun <T> buildIntent(
        context: Context,
        clazz: Class<T>,
        action: String,
        data: Bundle? = null
    ): Intent {
        // Setting the class makes the intent explicit, so only that service receives it; the
        // action then tells progress from cancel.
        val pIntent = Intent(context, clazz)
        pIntent.action = action
        // The whole bundle goes under one key; receivers must read it with
        // getBundleExtra(DOWNLOAD_EXTRA_DATA_KEY).
        data?.let { pIntent.putExtra(DOWNLOAD_EXTRA_DATA_KEY, it) }
        return pIntent
    }

    /**
     * Build an intent
     *
     * @param action      the intent's action
     * @param packageName the target package name
     * @param data        the intent's data
     * @return the intent
     */
    private fun buildIntent(
        action: String,
        packageName: String,
        data: Bundle? = null
    ): Intent {
        // The intent names no component, only a package, so any receiver in this app registered
        // for the cancel action can get it, and no other app's receivers.
        val pIntent = Intent(action)
        pIntent.`package` = packageName
        data?.let { pIntent.putExtra(DOWNLOAD_EXTRA_DATA_KEY, it) }
        return pIntent
    }
}
