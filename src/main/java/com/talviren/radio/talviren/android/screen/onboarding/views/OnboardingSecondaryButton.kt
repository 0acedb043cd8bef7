/*
 * Shows a page's optional secondary action as a full-width, small-sized button that runs the
 * model's action on click. When the page has no secondary button, a fixed 40dp spacer takes its
 * place, so the space below the primary button is still reserved.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.button.rfButtonSizing
import com.talviren.design.compose.widgets.button.RfButton
import com.talviren.presentation.onboarding.model.OnboardingPageUiModel

@Composable
internal fun OnboardingSecondaryButton(
    button: OnboardingPageUiModel.ButtonUiModel.Secondary?,
    modifier: Modifier = Modifier
) {
    // A null model means this page has no secondary action.
    if (button == null) {
        Spacer(Modifier.size(40.dp))
    } else {
        RfButton(
            content = button.content,
            onClick = { button.action.execute() },
            colors = button.colors,
            enabled = button.isEnabled,
            modifier = modifier.fillMaxWidth(),
            style = button.buttonStyle,
            size = MaterialTheme.rfButtonSizing.small
        )
    }
}
