/*
 * Supplies the French labels and texts of a dialog asking for full-screen notification permission,
 * each stored once as a composable lambda inside an object. Button labels take a RowScope receiver
 * to fit a Material3 button's content slot, while the title and body are plain composables.
 * Getters return the stored lambda, so every caller gets the same instance.
 */
package alarm.view.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.alarm.theme.alarmColors
import app.alarm.theme.alarmTypography

internal object AlarmEditAndroidSingletons {
    val settingsButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Accéder aux paramètres")
    }
    val androidCancelButtonLambda: @Composable RowScope.() -> Unit = {
        Text(text = "Annuler")
    }
    /**
     * Unlike the button labels, the title and body set their color and style explicitly through
     * the alarm theme extensions.
     */
    val permissionTitleLambda: @Composable () -> Unit = {
        Text(text = "Autorisation requise",
            color = MaterialTheme.alarmColors.contentPrimary,
            style = MaterialTheme.alarmTypography.titleMedium)
    }
    val permissionTextLambda: @Composable () -> Unit = {
        Text(
            text = "Pour une expérience optimale, cette application a besoin de l'autorisation d'afficher des notifications en plein écran. Cela garantit que les informations et les contrôles importants soient toujours visibles. Veuillez accorder cette autorisation dans vos paramètres pour activer cette fonctionnalité.",
            color = MaterialTheme.alarmColors.contentSecondary,
            style = MaterialTheme.alarmTypography.textLarge,
        )
    }

    val settingsButton get() = settingsButtonLambda
    val androidCancelButton get() = androidCancelButtonLambda
    val permissionTitle get() = permissionTitleLambda
    val permissionText get() = permissionTextLambda
}
