/*
 * Draws a row of tappable dots, one for each onboarding page, with the dot at currentPageNumber
 * larger and in the primary text colour. A tap passes that dot's zero-based index to the model's
 * action through onValue. The stepper keeps no state of its own, so the highlighted dot only moves
 * when a new model arrives with a different currentPageNumber. Each dot gets a localized
 * accessibility description built from its one-based position and the page count.
 */
package com.talviren.radio.talviren.android.screen.onboarding.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.talviren.design.compose.theming.colors.getRfColors
import com.talviren.presentation.onboarding.model.OnboardingPageUiModel
import com.talviren.radio.talviren.android.R

/**
 * Stepper composable that allows the user to see the current onboarding page.
 */
@Composable
fun OnboardingStepper(
    stepperUiModel: OnboardingPageUiModel.StepperUiModel,
    modifier: Modifier = Modifier,
) {
    // Both branches send taps through this helper, so a tapped dot always reports its own index
    // whatever its selection state.
    fun stepperOnClick(index: Int) {
        stepperUiModel.action.onValue(index)
    }

    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A pageCount of zero or less draws nothing, and a currentPageNumber outside 0 until
        // pageCount highlights no dot; for example, pageCount 3 and currentPageNumber 1 give
        // small, large and small dots described as 1 of 3, 2 of 3 and 3 of 3.
        repeat(stepperUiModel.pageCount) { index ->
            if (index == stepperUiModel.currentPageNumber) {
                Indicator(
                    onClick = { stepperOnClick(index) },
                    description = stringResource(
                        R.string.onboarding_stepper_selected_a11y,
                        index + 1,
                        stepperUiModel.pageCount,
                    ),
                    color = MaterialTheme.getRfColors().textColors.primary,
                    size = 12.dp,
                )
            } else {
                Indicator(
                    onClick = { stepperOnClick(index) },
                    description = stringResource(
                        R.string.onboarding_stepper_a11y,
                        index + 1,
                        stepperUiModel.pageCount,
                    ),
                    color = MaterialTheme.getRfColors().textColors.secondary,
                    size = 8.dp,
                )
            }
        }
    }
}

/**
 * Draws one dot centred in a clickable circular area that carries the given description for
 * accessibility services.
 */
@Composable
private fun Indicator(
    onClick: () -> Unit,
    description: String,
    color: Color,
    size: Dp,
) {
    // Fixed touch target; the visible dot inside uses the given size
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(24.dp)
            .semantics {
                // The dot has no text, so this description is the only thing accessibility
                // services can announce for it.
                contentDescription = description
            }
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        // The Surface has empty content and only paints a filled circle, so the 8dp and 12dp dots
        // share the same 24dp tap area and row spacing.
        Surface(
            modifier = Modifier.size(size),
            shape = CircleShape,
            color = color,
            content = {},
        )
    }
}
