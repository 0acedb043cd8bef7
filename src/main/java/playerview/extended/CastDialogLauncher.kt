package playerview.extended

import android.app.Activity
import android.app.Dialog

import androidx.appcompat.R
import androidx.mediarouter.app.MediaRouteChooserDialog
import androidx.mediarouter.app.MediaRouteControllerDialog
import androidx.mediarouter.media.MediaRouteSelector

/**
 * Shows the Cast-related `MediaRoute` dialogs.
 *
 * @property activity The activity in which the Cast dialogs will be launched.
 **/
class CastDialogLauncher(activity: Activity) {
    private val activity: Activity = activity

    /**
     * Shows the Cast dialog.
     */
    fun showCastDialog() {
        // Tapping outside the dialog closes it.
        val dialog: Dialog = MediaRouteControllerDialog(this.activity, R.style.Theme_AppCompat)
        dialog.setCanceledOnTouchOutside(true)
        dialog.show()
    }

    /**
     * Shows a route chooser limited to remote playback and live audio routes.
     */
    fun showRouteChooser() {
        // The chooser lists only routes offering remote playback or live audio; other routes stay
        // hidden.
        val chooserDialog = MediaRouteChooserDialog(this.activity, R.style.Theme_AppCompat)
        chooserDialog.setCanceledOnTouchOutside(true)
        chooserDialog.setRouteSelector(MediaRouteSelector.Builder().addControlCategory("android.media.intent.category.REMOTE_PLAYBACK")
                .addControlCategory("android.media.intent.category.LIVE_AUDIO").build())
        chooserDialog.show()
    }
}
