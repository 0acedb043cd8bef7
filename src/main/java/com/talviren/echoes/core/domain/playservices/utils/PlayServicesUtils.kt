package com.talviren.echoes.core.domain.playservices.utils

import android.content.Context
import android.content.DialogInterface
import android.support.v7.app.AlertDialog
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.talviren.echoes.core.R
import com.talviren.echoes.core.domain.utils.ExternalIntentUtils
import kotlin.jvm.JvmStatic

/**
 * Utilities for Play Services library
 */
object PlayServicesUtils {

    /**
     * Package id passed to the store when the user chooses to update.
     */
    private val PLAY_SERVICES_PACKAGE = "com.google.android.gms"

    /**
     * Shows an error dialog asking to update Play Services to latest version.
     */
    @JvmStatic
    fun showErrorDialog(context: Context, cancelCallback: DialogInterface.OnClickListener) {
        // Not cancelable, so the dialog only closes through one of its two buttons; back or
        // outside taps cannot skip the cancel callback.
        AlertDialog.Builder(context)
                .setTitle(R.string.play_services_dialog_title)
                .setMessage(R.string.play_services_dialog_message)
                .setPositiveButton(R.string.play_services_dialog_update_action) { dialog, which -> ExternalIntentUtils.openStoreByPackageId(context, PLAY_SERVICES_PACKAGE) }
                .setNegativeButton(R.string.play_services_dialog_cancel_action, cancelCallback)
                .setCancelable(false)
                .show()
    }

    /**
     * Determine if play services is supported/installed
     *
     * @param context The application context to check.
     * @return true if the required backend is found, false otherwise.
     */
    fun isGooglePlayServicesAvailable(context: Context): Boolean {
        // Any exception while querying availability is reported as unavailable rather than
        // propagated.
        try {
            val api = GoogleApiAvailability.getInstance()
            // Only SUCCESS counts as available; states such as update required or disabled all
            // return false.
            return api.isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
        } catch (ignored: Exception) {
            return false
        }

    }
}
