/*
 * Asks the user for the permissions an alarm needs in order to show itself. PermissionRequester
 * finds the hosting Activity and hands it to the notification step. On Android 13 and later, that
 * step requests POST_NOTIFICATIONS once, and only after it is granted does it move on to the
 * full-screen intent step. On Android 14 and later, that step shows a dialog leading to system
 * settings while the app cannot use full-screen intents and the user has not closed the dialog.
 */
package alarm.view.screens

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.alarm.theme.alarmColors
import app.alarm.util.findActivity

@Composable
fun PermissionRequester() {
    val context = LocalContext.current
    // Without an Activity nothing can be requested, so the whole chain is skipped and nothing is
    // drawn.
    val activity = context.findActivity() ?: return
    NotificationsPermissionRequester(activity = activity)
}

@Composable
private fun NotificationsPermissionRequester(activity: Activity) {
    // Below API 33 notifications need no runtime permission, so nothing is requested or shown on
    // those versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
    // This is read fresh on every recomposition, so a grant made elsewhere, such as in system
    // settings, is picked up.
    val initiallyGranted = activity.hasNotificationPermission()
    var granted by remember { mutableStateOf(initiallyGranted) }
    // Resyncs the remembered flag with the live check on each recomposition; a launcher result
    // sets the flag, and the recomposition it triggers re-reads the check, which agrees with the
    // result when the grant succeeded.
    if (granted != initiallyGranted) granted = initiallyGranted
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) {
        granted = it
    }
    if (!initiallyGranted) {
        // Keyed on Unit, the request fires once when this composable enters composition with the
        // permission missing, not on every recomposition.
        LaunchedEffect(Unit) {
            launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }
    // Chains the steps, so the full-screen dialog can appear only after notifications are allowed.
    if (granted) {
        FullScreenIntentRequester(activity = activity)
    }
}

@Composable
private fun FullScreenIntentRequester(activity: Activity) {
    // canUseFullScreenIntent is only checked from API 34; on older versions nothing is shown.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) return
    val canUseFullScreenIntent = NotificationManagerCompat.from(activity).canUseFullScreenIntent()
    if (canUseFullScreenIntent) return
    // Starts true and is remembered, so once closed the dialog stays hidden while this composable
    // stays in composition, even though the permission is still missing.
    var showDialog by remember { mutableStateOf(true) }
    if (!showDialog) return
    // Flipping the flag always closes the dialog, because the dialog is only composed while the
    // flag is true.
    FullScreenIntentDialog(
        onDismiss = { showDialog = !showDialog },
        activity = activity,
    )
}

@Composable
private fun FullScreenIntentDialog(onDismiss: () -> Unit, activity: Activity) {
    // Both buttons and an outside tap close the dialog; only the confirm button also opens the
    // settings screen for this package, after closing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = {
                    onDismiss()
                    // Opens the system screen where the app can be allowed to use full-screen intents.
                    activity.startActivity(
                        Intent(
                            "android.settings.MANAGE_APP_USE_FULL_SCREEN_INTENT",
                            Uri.parse("package:" + activity.packageName),
                        )
                    )
                },
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.alarmColors.contentPrimary,
                ),
            ) {
                Text("Paramètres")
            }
        },
        dismissButton = {
            TextButton(
                onClick = onDismiss,
                colors = ButtonDefaults.textButtonColors(
                    contentColor = MaterialTheme.alarmColors.contentPrimary,
                ),
            ) {
                Text("Annuler")
            }
        },
        title = { Text("Notifications en plein écran") },
        text = { Text("Autorisez les notifications en plein écran pour afficher le réveil.") },
    )
}

/**
 * Compares the result of ContextCompat's check for this Activity against PERMISSION_GRANTED; any
 * other result counts as not granted.
 */
private fun Activity.hasNotificationPermission(): Boolean {
    return ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) ==
        PackageManager.PERMISSION_GRANTED
}
