package alarm.view.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.painterResource
import resources.ActionResultMessagePusher
import resources.backIcon

internal object AlarmScreenSingletons {
    /**
     * The painter is resolved inside the composable call, so the resource loads within
     * composition, and the icon carries its own accessibility label.
     */
    val backButtonLambda: @Composable RowScope.() -> Unit = {
        painterResource(ActionResultMessagePusher.backIcon)
            .let { Icon(it, "Retour") }
    }

    val backButton get() = backButtonLambda
}
