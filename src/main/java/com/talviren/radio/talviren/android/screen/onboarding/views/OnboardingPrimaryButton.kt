/*
 * Renders the main full-width primary button of an onboarding page, picking a look and a click
 * behaviour from the subtype of the action button model. A Next button calls its action directly
 * and shows a gently rocking arrow icon. A Permission button registers two activity-result
 * launchers, one for the notification permission and one for the battery optimization screen. A
 * click handler chooses one of them from the permission type and reports the granted/denied
 * outcome back through the model's action as a Boolean.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import com.talviren.radio.talviren.android.screen.contacts.BatteryOptimizationIntent
import buttoncolors.ButtonColors
import buttoncolors.ButtonType
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.theming.space.rfSpacing
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.presentation.onboarding.model.OnboardingPageUiModel
import com.talviren.radio.talviren.android.R
import textresource.asString

@Composable
fun OnboardingPrimaryButton(
    buttonUiModel: OnboardingPageUiModel.ButtonUiModel.ActionButton,
    modifier: Modifier = Modifier,
) {
    // Any other ActionButton subtype renders nothing.
    when (buttonUiModel) {
        is OnboardingPageUiModel.ButtonUiModel.Next ->
            NextPrimaryButton(buttonUiModel, modifier)

        is OnboardingPageUiModel.ButtonUiModel.Permission ->
            PermissionPrimaryButton(buttonUiModel, modifier)

        else -> Unit
    }
}

@Composable
private fun NextPrimaryButton(
    button: OnboardingPageUiModel.ButtonUiModel.Next,
    modifier: Modifier,
) {
    // The text is resolved once and used both for RfButton's accessibility label and for the visible
    // Text child.
    val text = button.content.description.asString()

    // The transition is remembered, so the rocking keeps its phase across recompositions instead
    // of restarting each time.
    val infiniteTransition = rememberInfiniteTransition()
    // Each leg of the swing runs 750 ms, from -6 to 6 degrees. Reverse mode then swings back, so a
    // full -6 → 6 → -6 cycle lasts 1500 ms and repeats forever.
    val rotation by infiniteTransition.animateFloat(
        initialValue = -6f,
        targetValue = 6f,
        animationSpec =
            infiniteRepeatable(
                animation =
                    tween(
                        durationMillis = 750,
                        easing = FastOutSlowInEasing,
                    ),
                repeatMode = RepeatMode.Reverse,
            ),
    )

    // Clicking only calls the action's execute. No permission or result handling happens on this
    // path.
    RfButton(
        onClick = { button.action.execute() },
        accessibilityLabel = text,
        colors = ButtonColors.ByType(ButtonType.PRIMARY),
        modifier = modifier.fillMaxWidth(),
        size = MaterialTheme.rfButtonSizing.regular,
        style = button.buttonStyle,
    ) {
        Text(text = text)
        Spacer(modifier = Modifier.width(MaterialTheme.rfSpacing.small))
        // The icon has no content description because the Text beside it already carries the
        // label. Rotation is read inside the graphicsLayer block, so each animation frame updates
        // only the layer and does not recompose the button.
        Icon(
            painter = painterResource(id = R.drawable.vd_arrow_right),
            contentDescription = null,
            modifier = Modifier.graphicsLayer { rotationZ = rotation },
        )
    }
}

@Composable
private fun PermissionPrimaryButton(
    button: OnboardingPageUiModel.ButtonUiModel.Permission,
    modifier: Modifier,
) {
    // The context is taken during composition and handed to the click handler, which needs it to
    // build the battery optimization intent.
    val context = LocalContext.current
    // The launchers are registered during composition, as rememberLauncherForActivityResult
    // requires, so they are ready before any click. Both report their outcome through the same
    // action.onValue.
    val notificationsLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.RequestPermission(),
            onResult = { granted -> button.action.onValue(granted) },
        )
    // Only RESULT_OK counts as granted. A cancelled or otherwise finished screen reports false.
    val batteryOptimizationLauncher =
        rememberLauncherForActivityResult(
            contract = ActivityResultContracts.StartActivityForResult(),
            onResult = { result: ActivityResult ->
                button.action.onValue(result.resultCode == Activity.RESULT_OK)
            },
        )

    // This overload takes the content model directly instead of a custom child layout. The click
    // lambda is rebuilt on each composition from the current button and launchers.
    RfButton(
        content = button.content,
        onClick = onPermissionButtonClick(button, context, notificationsLauncher, batteryOptimizationLauncher),
        colors = ButtonColors.ByType(ButtonType.PRIMARY),
        modifier = modifier.fillMaxWidth(),
        size = MaterialTheme.rfButtonSizing.regular,
        style = button.buttonStyle,
    )
}

// The permission type is read when the button is clicked, not when the click handler is built.
private fun onPermissionButtonClick(
    button: OnboardingPageUiModel.ButtonUiModel.Permission,
    context: Context,
    notificationsLauncher: ManagedActivityResultLauncher<String, Boolean>,
    batteryOptimizationLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
): () -> Unit = {
    when (button.permission) {
        OnboardingPageUiModel.ButtonUiModel.PermissionType.Notifications -> {
            // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions it is
            // granted at install, so the action is executed with a granted result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The system dialog result arrives later through the notificationsLauncher
                // onResult, not here.
                notificationsLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                button.action.onValue(true)
            }
        }

        OnboardingPageUiModel.ButtonUiModel.PermissionType.BatteryOptimization -> {
            // The result of the launched screen comes back through batteryOptimizationLauncher,
            // which maps its result code to a Boolean.
            val intent = BatteryOptimizationIntent.create(context)
            // BatteryOptimizationIntent.create can return null. In that case nothing is launched, and the
            // action is not executed for this click.
            intent?.let {
                batteryOptimizationLauncher.launch(it)
            }
        }

        else -> Unit
    }
}
